/*
 * Holds one message parsed from the server's JSON: its id, category, text, type and url. The
 * activity sets each field once, and the listeners read them, for example getCategory when a
 * category is opened.
 */
package com.ellara.teresangyara.TopicCategory;

public class CategoryMessage {
    /**
     * A long, though the activity fills it with getInt, so stored values stay within int range.
     */
    private long id;
    private int category;
    private String message;
    private int type;
    private String url;

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
