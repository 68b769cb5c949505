/*
 * Shows the row's divider when the title text spans more than ten lines, and hides it otherwise.
 * For example, 11 lines show it and exactly 10 hide it. getLineCount returns 0 until the text has
 * been laid out.
 */
package com.ellara.teresangyara.TopicCategory;

import android.view.View;
import android.widget.TextView;

class LineCountRunnable implements Runnable
{
    final CategoryMessageAdapter adapter;
    final CategoryMessageAdapter.MessageViewHolder holder;
    LineCountRunnable(CategoryMessageAdapter m, CategoryMessageAdapter.MessageViewHolder viewHolder)
    {
        super();
        adapter = m;
        holder = viewHolder;
    }

    @Override
    public void run() {
        int lineCount = holder.titleText.getLineCount();
        if(lineCount > 10)
        {
            holder.divider.setVisibility(View.VISIBLE);

        }
        else
        {
            holder.divider.setVisibility(View.GONE);
        }
    }
}
