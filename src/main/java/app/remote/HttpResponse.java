package app.remote;

/**
 * Status code of an HTTP request and its body, which is set only for 200.
 */
public class HttpResponse {
    private int statusCode;
    private String body;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Null for any status other than 200, so check the code before reading.
     */
    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
