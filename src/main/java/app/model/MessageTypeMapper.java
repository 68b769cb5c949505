package app.model;

import com.ellara.statussms.R;

/**
 * Hashtag label of a message's category (1 Jokes, 3 Shayari, 16 Status, as the text screens send
 * them).
 */
public class MessageTypeMapper {
    public static int getLabel(int category) {
        switch (category) {
            case CategoryIds.JOKES:
                return R.string.app_tag_jokes;
            case CategoryIds.SHAYARI:
                return R.string.app_tag_shayari;
            case CategoryIds.STATUS:
                return R.string.app_tag_status;
            // Every other category, including the default 0, gets the generic SMS tag.
            default:
                return R.string.app_tag_sms;
        }
    }
}
