/*
 * Builds the ten category tiles of the Shayari tab, each a Hindi title with a drawable icon, as a
 * new list on every call. Callers use a tile's list position as its category id, so the insertion
 * order is the contract.
 */
package app.model;

import com.ellara.statussms.R;

import java.util.ArrayList;

/**
 * The Shayari tab's categories. The position is sent as Live_Activity's CATEGORY_ID, so the order
 * follows Live_Activity's ids 0 to 9.
 */
public class HomeCategories {
    private String title;
    private int iconRes;

    private HomeCategories(String title, int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }

    /**
     * Each call allocates new objects, so a caller may change its list without touching another
     * caller's.
     */
    public static ArrayList<HomeCategories> getCategories() {
        ArrayList<HomeCategories> list = new ArrayList<HomeCategories>();
        // Position 0. Inserting a line above this one would make this tile send id 1 and shift
        // every later tile by one.
        list.add(new HomeCategories("इश्क शायरी", R.drawable.cat_ishq));
        list.add(new HomeCategories("ऐटिटूड स्टेटस", R.drawable.cat_attitude));
        list.add(new HomeCategories("जोक्स मेसेज", R.drawable.cat_jokes));
        list.add(new HomeCategories("लव मेसेज", R.drawable.cat_love));
        list.add(new HomeCategories("दर्द शायरी", R.drawable.cat_sad));
        list.add(new HomeCategories("हाश्य शायरी", R.drawable.cat_funny));
        list.add(new HomeCategories("दोस्ती शायरी", R.drawable.cat_dosti));
        list.add(new HomeCategories("बेवफा स्टेटस", R.drawable.cat_bewafa));
        list.add(new HomeCategories("व्हाटआप स्टेटस", R.drawable.cat_whatsapp));
        list.add(new HomeCategories("प्रेरणा मेसेज", R.drawable.cat_inspire));
        return list;
    }

    public String getTitle() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }
}
