/*
 * Performs one blocking HTTP call and wraps the status code, plus the body for HTTP 200, in an
 * HttpResponse. Type 2 posts a JSON body; other types send nothing and use the connection's
 * default method. Every exception is printed and swallowed, so callers must handle a null or
 * partly filled result.
 */
package app.remote;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONObject;

public class HttpRequester {
    public HttpRequester() {
    }

    /**
     * Returns null only when the failure happens before the response object is created, for
     * example a malformed URL or a failed POST write. A failure while reading the status code or
     * the body returns the response as filled so far.
     */
    public HttpResponse request(String urlString, int requestType, JSONObject jObj) {
        URL url;
        HttpResponse response = null;
        try {
            url = new URL(urlString);
            URLConnection connection = url.openConnection();
            if (!(connection instanceof HttpURLConnection))
                throw new IOException("URL is not an Http URL");
            HttpURLConnection httpConn = (HttpURLConnection) connection;
            // Type 2 sends the JSON body as a POST request
            if (requestType == 2) {
                // The 30-second connect timeout is set only for type 2; other types keep the
                // default.
                httpConn.setConnectTimeout(30000);
                httpConn.setRequestMethod("POST");
                httpConn.setDoOutput(true);
                httpConn.setRequestProperty("Content-Type", "application/json");

                // Writes the JSON text with the platform default charset and closes the writer
                // before connecting.
                OutputStreamWriter out = new OutputStreamWriter(
                        httpConn.getOutputStream());
                out.write(jObj.toString());
                out.close();
                httpConn.connect();
            }

            response = new HttpResponse();
            // For any status other than 200, no stream is read and the body stays unset.
            int responseCode = httpConn.getResponseCode();
            response.setStatusCode(responseCode);
            if (responseCode == HttpURLConnection.HTTP_OK) {
                BufferedReader br = new BufferedReader(new InputStreamReader(
                        (httpConn.getInputStream())));
                String output;
                StringBuilder sbuilder = new StringBuilder();
                while ((output = br.readLine()) != null) {
                    // readLine strips line endings, so each line gets '\n' back and a non-empty
                    // body always ends with a newline.
                    sbuilder.append(output + '\n');
                }
                br.close();
                response.setBody(sbuilder.toString());
                System.out.println(sbuilder.toString());
            }
            // Skipped when an exception is thrown earlier in the try block.
            httpConn.disconnect();

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }
}
