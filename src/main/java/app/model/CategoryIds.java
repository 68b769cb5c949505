package app.model;

/**
 * Picture category ids sent as categoryId to getImageByCategory, in the id space of the text
 * categories (1 Jokes, 3 Shayari, 16 Status). The DP list's items 11 to 24 are the same categories
 * in the same order.
 */
public class CategoryIds {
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

    public static final int ITEM_11 = LOVE;
    public static final int ITEM_12 = JOKES;
    public static final int ITEM_13 = SHAYARI;
    public static final int ITEM_14 = STATUS;
    public static final int ITEM_15 = SAD;
    public static final int ITEM_16 = FRIENDSHIP;
    public static final int ITEM_17 = GOOD_MORNING;
    public static final int ITEM_18 = GOOD_NIGHT;
    public static final int ITEM_19 = INSPIRE;
    public static final int ITEM_20 = QUOTES;
    public static final int ITEM_21 = BIRTHDAY;
    public static final int ITEM_22 = FUNNY;
    public static final int ITEM_23 = SPORTS;
    public static final int ITEM_24 = BOLLYWOOD;
}
