package com.status.app.media;

/**
 * A picture from the server: its URL and the id used to page from it.
 */
public class Image {
    /**
     * A plain bean with no checks: url stays null and id stays 0 until they are set.
     */
    private String url;
    private long id;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
