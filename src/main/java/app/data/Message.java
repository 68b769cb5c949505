package app.data;

/**
 * One message text of a pager page.
 */
public class Message {
    /**
     * Null until setText is called.
     */
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
