/*
 * Stores feed messages in one SQLite table of three text columns through a single shared helper
 * created when the class loads. insertMessage maps two JSON shapes onto rows, getMessage returns
 * the first text matching an id and type, and clearMessages empties the table.
 */
package com.ellara.teresangyara.LiveFeed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.ellara.teresangyara.Activities.ApplicationLoader;

import org.json.JSONObject;

public class LiveFeedDatabase extends SQLiteOpenHelper {

    private static LiveFeedDatabase instance;
    static {
        instance = new LiveFeedDatabase(ApplicationLoader.instance);
    }

    public LiveFeedDatabase(Context context) {
        super(context, "LiveFeed.db", null, 1);
    }

    public static String getMessage(long msgId,int msgType) {
        String msg = null;
        try {
            SQLiteDatabase database = instance.getWritableDatabase();
            // Ids and types are compared as quoted text, which matches how insertMessage stores
            // them as strings.
            Cursor cursor = database.rawQuery("Select msgstring from LiveFeed WHERE msgid = '" + msgId + "' AND msgtype ='" + msgType + "'", null);
            try {
                // With no matching row, moveToFirst fails and getString throws, so the catch
                // leaves msg null; when there are duplicates, the first row wins.
                cursor.moveToFirst();
                msg = cursor.getString(cursor.getColumnIndex("msgstring"));
            } finally {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return msg;
    }

    public static void clearMessages() {
        try {
            SQLiteDatabase database = instance.getWritableDatabase();
            database.execSQL("Delete from LiveFeed");
            Log.e("d", "Deleted Data");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void insertMessage(JSONObject msgObject, boolean live) {
        try {
            String msg;
            int msgType;
            int id;
            if (live) {
                msgType = 2;
                id = msgObject.getInt("did");
                msg = msgObject.getString("text_msg");
            } else {
                msgType = msgObject.getInt("type");
                id = msgObject.getInt("id");
                msg = msgObject.getString("content");
            }
            // A missing key throws a JSONException first, so nothing is inserted and the error is
            // only logged.
            msg = msg.trim();
            SQLiteDatabase database = instance.getWritableDatabase();
            database.execSQL("Insert into LiveFeed values(?,?,?)",
                    new Object[]{String.valueOf(id), msg, String.valueOf(msgType)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // There is no key or uniqueness constraint, so inserting the same message twice stores two
        // rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS LiveFeed (msgid varchar,msgstring varchar,msgtype varchar)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only creates the table if it is absent; existing rows and columns are left unchanged.
        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onUpgrade(db, oldVersion, newVersion);
    }
}
