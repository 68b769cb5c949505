package app.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of the DP list: a header or an item. FeedAdapter picks icons by position and handles
 * clicks by id, so each row's id is its index in getItems().
 */
public class AppHolder {
    private int id;
    private String title;
    private boolean item;

    private AppHolder(int id, String title, boolean item) {
        this.id = id;
        this.title = title;
        this.item = item;
    }

    public static List<AppHolder> getItems() {
        // Jokes, Shayari and Status appear twice, once per section, so titles are not unique.
        // Match rows by id.
        String[] titles = {"Text Messages", "Jokes", "Status", "Shayari", "Shayari SMS", "Jokes SMS",
                "Dosti SMS", "Love SMS", "Good Morning SMS", "Sad SMS", "DP Pictures",
                "Love", "Jokes", "Shayari", "Status", "Sad", "Friendship", "Good Morning",
                "Good Night", "Inspire", "Quotes", "Birthday", "Funny", "Sports", "Bollywood",
                "More", "Share App", "Rate Us", "More Apps", "About Us"};
        List<AppHolder> items = new ArrayList<AppHolder>();
        for (int i = 0; i < titles.length; i++) {
            // Indexes 0, 10 and 25 are the headers (Text Messages, DP Pictures, More). Every other
            // title is a clickable item. Inserting or moving a title shifts every later id.
            items.add(new AppHolder(i, titles[i], i != 0 && i != 10 && i != 25));
        }
        return items;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isItem() {
        return item;
    }
}
