package com.ellara.teresangyara.Support;

import android.content.Context;
import android.content.Intent;

import com.ellara.teresangyara.TextToPhotoMaker.Text_To_Photo_Activity;

public class TextToPhotoLauncher {

    /**
     * Counts launches for the whole process, not per message.
     */
    static public int launchCount = 0;

    static public void launch(String message, Context context) {

        try {
            launchCount++;
            Intent i2 = new Intent(context, Text_To_Photo_Activity.class);
            i2.putExtra("msg", message);
            // The activity uses this count to show an interstitial on every even launch when it
            // closes.
            i2.putExtra("count",launchCount);
            context.startActivity(i2);
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }


}
