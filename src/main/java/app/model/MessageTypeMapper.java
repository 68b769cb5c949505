package app.model;

import com.ellara.statussms.R;

/**
 * Hashtag label of a message's category (1 Jokes, 3 Shayari, 16 Status, as the text screens send
 * them).
 */
public class MessageTypeMapper {
    public static int getLabel(int category) {
        switch (category) {
            case 1:
                return R.string.app_tag_jokes;
            case 3:
                return R.string.app_tag_shayari;
            case 16:
                return R.string.app_tag_status;
            default:
                return R.string.app_tag_sms;
        }
    }
}
