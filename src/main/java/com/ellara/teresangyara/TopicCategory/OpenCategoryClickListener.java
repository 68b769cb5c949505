/*
 * Click listener that gives the stored message's category id to the adapter's openCategory, so a
 * tap on the row leads to that category.
 */
package com.ellara.teresangyara.TopicCategory;

import android.view.View;

class OpenCategoryClickListener implements View.OnClickListener
{
    final CategoryMessageAdapter adapter;
    final CategoryMessage message;
    OpenCategoryClickListener(CategoryMessageAdapter m,CategoryMessage text)
    {
        super();
        adapter = m;
        message = text;
    }
    @Override
    public void onClick(View view) {
        adapter.openCategory(message.getCategory());
    }
}
