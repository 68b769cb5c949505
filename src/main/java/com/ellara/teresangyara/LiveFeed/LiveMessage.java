/*
 * Plain holder for one feed item; type 0 renders as an image row, and a null text makes the
 * adapter fill it from LiveFeedDatabase by id and type.
 */
package com.ellara.teresangyara.LiveFeed;

public class LiveMessage {

    private int type;
    private long id;
    private String text;

    public long getId() {
        return id;
    }

    public void setType(int type){
        this.type = type;
    }

    public void setId(long id){
        this.id = id;
    }

    public void setText(String text){
        this.text = text;
    }

    public String getText(){return text;}

    public int getType() { return type; }

}
