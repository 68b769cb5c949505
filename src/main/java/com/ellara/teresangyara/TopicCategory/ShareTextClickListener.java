/*
 * Click listener that passes its stored text and the adapter's context to
 * TextToPhotoLauncher.launch when the row's button is tapped.
 */
package com.ellara.teresangyara.TopicCategory;

import android.view.View;

import com.ellara.teresangyara.Support.TextToPhotoLauncher;

class ShareTextClickListener implements View.OnClickListener {
    final CategoryMessageAdapter adapter;
    final String text;
    ShareTextClickListener(CategoryMessageAdapter ucc,String c)
    {
        super();
        adapter = ucc;
        text = c;
    }

    @Override
    public void onClick(View view) {
        TextToPhotoLauncher.launch(text, adapter.context);
    }
}
