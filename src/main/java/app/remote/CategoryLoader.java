/*
 * Fetches a category list off the main thread and hands it to a callback. doInBackground picks one
 * of two endpoints by the isSearch flag and calls HttpRequester synchronously. On HTTP 200 it
 * passes the body to a parser that fills the categories field. onPostExecute then dismisses the
 * dialog if one is showing and delivers that field to the listener. The background result string
 * is always null, so categories is the only channel between the worker thread and the main thread.
 */
package app.remote;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import app.model.Category;

import com.ellara.statussms.R;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryLoader extends AsyncTask<Void, Void, String> {
    private static String baseUrl = "https://statusserver.example:8443/";
    private static String mirrorUrl = "https://statusserver.example:8443/";
    private boolean busy = false;
    private ProgressDialog progressDialog;
    private Activity activity;
    private CategoryCallback listener;
    private int status = 0;
    private String statusMessage;
    private ArrayList<Category> categories = null;
    /**
     * Set once in the constructor. True selects the search-category endpoint and a list of plain
     * names; false selects the subcategory endpoint, whose entries carry ids.
     */
    private boolean isSearch;

    public CategoryLoader(Activity activity, boolean isSearch) {
        this.activity = activity;
        this.isSearch = isSearch;
    }

    private void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    @Override
    protected String doInBackground(Void... params) {
        HttpRequester hr = new HttpRequester();
        HttpResponse her;
        JSONObject jObj = new JSONObject();
        try {
            if (isSearch) {
                // Request type 1 sends no body, because HttpRequester only configures POST for
                // type 2. jObj stays empty and the connection uses its default method.
                her = hr.request(mirrorUrl + activity.getResources().getString(R.string.getSearchCatList), 1, jObj);
                // A null response means HttpRequester caught an exception before it built a
                // response object; statusMessage is left unset in that case.
                if (her == null) {
                    return null;
                }

                if (her.getStatusCode() == HttpURLConnection.HTTP_OK) {
                    String response = her.getBody();
                    parseSearchCategories(response);
                    return null;
                }
                setStatusMessage("Check network status.");
            } else {
                // Only this branch posts a body, and that body holds the single field "l".
                jObj.put("l", "hi");
                her = hr.request(baseUrl + activity.getResources().getString(R.string.getSubCategoryList), 2, jObj);
                if (her == null) {
                    return null;
                }
                if (her.getStatusCode() == HttpURLConnection.HTTP_OK) {
                    String response = her.getBody();
                    parseSubCategories(response);
                    return null;
                }
                setStatusMessage("Check network status.");
            }
        } catch (Exception e) {
            // Reached for failures such as a missing string resource or a JSONException from put,
            // with categories still null.
            setStatusMessage(e.getMessage());
            e.printStackTrace();
        }
        return null;
    }

    public void setListener(CategoryCallback listener) {
        this.listener = listener;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        // A failed load hands on null categories.
        if (listener != null)
            listener.onCategoriesLoaded(categories);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Parses a body such as {"error":0,"data":[{"sub_id":5,"name":"A"}]} into one Category with id
     * 5. The list is created before the error check, so a nonzero error yields an empty list. A
     * body that is not JSON or lacks "error" leaves categories null, and a bad entry partway
     * through the array keeps only the entries read before it.
     */
    void parseSubCategories(String jsonContent) {
        try {

            JSONObject jObj = new JSONObject(jsonContent);
            int error = jObj.getInt("error");
            categories = new ArrayList<Category>();
            if (error == 0) {
                JSONArray dataArray = jObj.getJSONArray("data");
                JSONObject jData;
                Category c;
                for (int i = 0; i < dataArray.length(); i++) {
                    jData = dataArray.getJSONObject(i);
                    c = new Category();
                    c.setId(jData.getInt("sub_id"));
                    c.setSearchResult(false);
                    c.setName(jData.getString("name"));
                    categories.add(c);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like parseSubCategories, but "data" is an array of strings. For example, ["a","b"]
     * gives two Categories that each have a name and the search flag set; no id is read.
     */
    void parseSearchCategories(String jsonContent) {
        try {

            JSONObject jObj = new JSONObject(jsonContent);
            int error = jObj.getInt("error");
            categories = new ArrayList<Category>();
            if (error == 0) {
                JSONArray dataArray = jObj.getJSONArray("data");
                Category c;
                for (int i = 0; i < dataArray.length(); i++) {
                    c = new Category();
                    c.setSearchResult(true);
                    c.setName(dataArray.getString(i));
                    categories.add(c);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Invoked on the main thread from onPostExecute. Its argument may be null, empty or partly
     * filled, depending on how far parsing got.
     */
    public interface CategoryCallback {
        public void onCategoriesLoaded(ArrayList<Category> categories);
    }
}
