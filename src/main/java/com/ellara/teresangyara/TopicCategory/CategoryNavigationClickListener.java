/*
 * Click listener that opens the category of the message it was built with, by passing that
 * category id to the adapter's openCategory.
 */
package com.ellara.teresangyara.TopicCategory;

import android.view.View;

class CategoryNavigationClickListener implements View.OnClickListener
{
    final CategoryMessage message;
    final CategoryMessageAdapter adapter;
    CategoryNavigationClickListener(CategoryMessageAdapter m,CategoryMessage msg)
    {
        super();
        adapter = m;
        message = msg;
    }
    @Override
    public void onClick(View view) {
        adapter.openCategory(message.getCategory());
    }
}
