/*
 * Pages a ViewPager through a list of Message objects, one inflated page per message showing only
 * its text.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ellara.statussms.R;

import java.util.List;

import app.data.Message;

public class MessageAdapter extends PagerAdapter {

    Context context;
    List<Message> pages;
    LayoutInflater inflater;

    public MessageAdapter(Context context, List<Message> messages) {
        this.context = context;
        this.pages = messages;
    }

    @Override
    public int getCount() {
        // Reads the constructor's list live on each call; the list must not be null.
        return pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The inflater is fetched again on every call and stored in the field, so the field holds
        // the last one used.
        inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.pager_page, container,
                false);
        TextView sms = (TextView) itemView.findViewById(R.id.TextMsg);
        Message info = pages.get(position);
        sms.setText(info.getText());
        ((ViewPager) container).addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((RelativeLayout) object);
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((RelativeLayout) object);
    }

}
