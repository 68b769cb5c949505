package app.model;

/**
 * Picture category ids sent as categoryId to getImageByCategory, in the id space of the text
 * categories (1 Jokes, 3 Shayari, 16 Status). The DP list's items 11 to 24 are the same categories
 * in the same order.
 */
public class CategoryIds {
    /**
     * Listed in DP-list order, not id order. Changing a value changes the categoryId that
     * getImageByCategory receives for that item.
     */
    public static final int LOVE = 2;
    public static final int JOKES = 1;
    public static final int SHAYARI = 3;
    public static final int STATUS = 16;
    public static final int SAD = 7;
    public static final int FRIENDSHIP = 5;
    public static final int GOOD_MORNING = 10;
    public static final int GOOD_NIGHT = 23;
    public static final int INSPIRE = 24;
    public static final int QUOTES = 25;
    public static final int BIRTHDAY = 21;
    public static final int FUNNY = 26;
    public static final int SPORTS = 27;
    public static final int BOLLYWOOD = 28;
}
