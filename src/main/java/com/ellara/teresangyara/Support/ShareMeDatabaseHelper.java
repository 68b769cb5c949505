/*
 * Stores chat messages, including any attached image, in a local SQLite database and reads them
 * back. One shared helper is built when the class loads. saveMessage turns a ChatMessage into one
 * Messages row, with its bitmap encoded as PNG bytes, and deleteMessage removes rows by tag.
 * getMessages rebuilds ChatMessage objects newest first. It relies on the column positions that
 * onCreate lays out.
 */
package com.ellara.teresangyara.Support;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import app.model.ChatMessage;
import com.ellara.teresangyara.Activities.ApplicationLoader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class ShareMeDatabaseHelper extends SQLiteOpenHelper {

    private static ShareMeDatabaseHelper instance;

    static {
        // This runs on first use of the class, so ApplicationLoader.instance must already be set
        // by then; every getInstance call returns this one object.
        instance = new ShareMeDatabaseHelper(ApplicationLoader.instance);
    }


    public static ShareMeDatabaseHelper getInstance(){
        return instance;
    }

    public ShareMeDatabaseHelper(Context context) {
        // Opens the database file "ShareMeDB" at schema version 1; raising the version makes
        // SQLiteOpenHelper call onUpgrade on existing installs.
        super(context,"ShareMeDB", null, 1);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs once, when the database file is first created; IF NOT EXISTS keeps each statement
        // from failing if the table is already there.
        db.execSQL("CREATE TABLE IF NOT EXISTS UserProfile (username VARCHAR, phonenumber VARCHAR, profilepicpath VARCHAR, userid VARCHAR,userstatus VARCHAR,followerscount VARCHAR,followingcount VARCHAR);");
        db.execSQL("CREATE TABLE IF NOT EXISTS AppUserProfile (username VARCHAR,  profilepicpath VARCHAR, userid VARCHAR,userstatus VARCHAR);");
        // The column order here fixes the indexes getMessages reads: 0 rowindex, 1 userid, 2
        // message, 3 msgtype, 4 msgtag, 5 username, 6 imageurlpath, 7 msgId, 8 imagedata.
        db.execSQL("CREATE TABLE IF NOT EXISTS Messages (rowindex INTEGER PRIMARY KEY AUTOINCREMENT,userid VARCHAR, message Text, msgtype VARCHAR,msgtag VARCHAR,username Text,imageurlpath Text,msgId VARCHAR, imagedata blob);");
        db.execSQL("CREATE TABLE IF NOT EXISTS LikeTable(rowindex INTEGER PRIMARY KEY AUTOINCREMENT,userid VARCHAR, message Text, msgtype VARCHAR,msgtag VARCHAR,username Text,imageurlpath Text,msgId VARCHAR, imagedata blob)");
        db.execSQL("CREATE TABLE IF NOT EXISTS MYSMSTable(rowindex INTEGER PRIMARY KEY AUTOINCREMENT,userid VARCHAR, message Text, msgtype VARCHAR,msgtag VARCHAR,username Text,imageurlpath Text,msgId VARCHAR, imagedata blob);");
        db.execSQL("CREATE TABLE IF NOT EXISTS ImageDataTable(imageurl Text, imagedata blob);");
        Log.e("T","Tables Created");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        String newTableName = null;
        db.execSQL("DROP TABLE IF EXISTS " + newTableName);
        onCreate(db);

    }

    public void saveMessage(ChatMessage data){

        SQLiteDatabase db = this.getWritableDatabase();

        byte[] imgbyteData = null;

        Bitmap bmp = data.getImage();

        // PNG is lossless, so the quality of 100 does not change the bytes. A message without a
        // bitmap stores null in imagedata.
        if(bmp!=null) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
            imgbyteData = stream.toByteArray();
        }

        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("username",data.getUserName());
            contentValues.put("userid",data.getUserId());
            contentValues.put("message",data.getMessage());
            contentValues.put("msgtype",data.getMsgType());
            contentValues.put("imageurlpath",data.getImageUrlPath());
            contentValues.put("msgtag",data.getMsgTag());
            contentValues.put("imagedata",imgbyteData);
            contentValues.put("msgId",data.getMsgId());

            db.insert("Messages", null, contentValues);

            // Closes the connection after the insert; the next getWritableDatabase call opens it
            // again.
            db.close();
        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }



    public void deleteMessage(int msgTag){
        try{

            SQLiteDatabase db = this.getWritableDatabase();

            // msgTag is an int, so it is compared as decimal text: tag 7 matches rows whose msgtag
            // is '7'.
            db.execSQL("Delete from Messages where msgtag = '"+msgTag+"'");

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public ArrayList<Object> getMessages(){

        ArrayList<Object>  allMessages = new ArrayList<>();


        try {
            SQLiteDatabase db = this.getWritableDatabase();

            // Newest rows come first because rowindex grows with each insert.
            Cursor cursor = db.rawQuery("SELECT * FROM Messages order by rowindex DESC", null);

            if (cursor != null) {

                while (cursor.moveToNext()) {
                    ChatMessage allStoredMessages = new ChatMessage();
                    allStoredMessages.setUserId(cursor.getString(1));
                    allStoredMessages.setMessage(cursor.getString(2));
                    // msgtype and msgtag sit in VARCHAR columns but are read back as ints, which
                    // relies on SQLite converting numeric text.
                    allStoredMessages.setMsgType(cursor.getInt(3));
                    allStoredMessages.setMsgTag(cursor.getInt(4));
                    allStoredMessages.setUserName(cursor.getString(5));
                    allStoredMessages.setImageUrlPath(cursor.getString(6));
                    // msgId is read as a long and narrowed to int.
                    allStoredMessages.setMsgId((int) cursor.getLong(7));

                    byte[] imgbyteData = cursor.getBlob(8);
                    // Rows saved without an image have a null blob, so their ChatMessage is left
                    // without a bitmap.
                    if (imgbyteData != null) {
                        ByteArrayInputStream imageStream = new ByteArrayInputStream(imgbyteData);
                        Bitmap theImage = BitmapFactory.decodeStream(imageStream);
                        allStoredMessages.setImage( theImage);
                    }
                    allMessages.add(allStoredMessages);
                }
                cursor.close();
            }
        }catch (Exception e){
            // On any failure the messages collected so far are still returned, so an empty list
            // can also mean nothing could be read.
            e.printStackTrace();
        }
        return allMessages;
    }


}
