/*
 * One feed message whose fields each have two accessor names, a feed-side one and a cache-side
 * one. Both names read and write the same field, so a value set through either name is seen
 * through the other. The bitmap is held separately from the image path, and nothing here decodes
 * one from the other.
 */
package app.model;

import android.graphics.Bitmap;

/**
 * One feed message. The offline cache names the same fields differently (message, msgType, msgTag,
 * msgId, userName, imageUrlPath), so those accessors read and write the same fields.
 */
public class ChatMessage {
    /**
     * Shared by getId/getMsgId and setId/setMsgId, so setMsgId(7) makes getId() return 7.
     */
    private long id;
    private int type;
    private String text;
    /**
     * Written by setCategoryId or setMsgTag and read by getCategory or getMsgTag.
     */
    private int category;
    /**
     * No getter of its own; getUserName reads it, so setPostedBy and setUserName overwrite each
     * other.
     */
    private String postedBy;
    private String userId;
    /**
     * Read only through getImageUrlPath, so setImageName and setImageUrlPath overwrite each other.
     */
    private String imageName;
    private Bitmap image;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getMsgId() {
        return id;
    }

    public void setMsgId(long msgId) {
        this.id = msgId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMsgType() {
        return type;
    }

    public void setMsgType(int msgType) {
        this.type = msgType;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getMessage() {
        return text;
    }

    public void setMessage(String message) {
        this.text = message;
    }

    public int getCategory() {
        return category;
    }

    public void setCategoryId(int category) {
        this.category = category;
    }

    public int getMsgTag() {
        return category;
    }

    public void setMsgTag(int msgTag) {
        this.category = msgTag;
    }

    public void setPostedBy(String postedBy) {
        this.postedBy = postedBy;
    }

    public String getUserName() {
        return postedBy;
    }

    public void setUserName(String userName) {
        this.postedBy = userName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getImageUrlPath() {
        return imageName;
    }

    public void setImageUrlPath(String imageUrlPath) {
        this.imageName = imageUrlPath;
    }

    public Bitmap getImage() {
        return image;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }
}
