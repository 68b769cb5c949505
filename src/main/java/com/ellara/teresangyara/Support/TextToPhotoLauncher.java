/*
 * Opens the photo-maker screen for a message and passes along a running count of launches in this
 * process.
 */
package com.ellara.teresangyara.Support;

import android.content.Context;
import android.content.Intent;

import com.ellara.teresangyara.TextToPhotoMaker.Text_To_Photo_Activity;

public class TextToPhotoLauncher {

    static public int launchCount = 0;

    static public void launch(String message, Context context) {

        try {
            // launchCount is static and is never reset, so the first launch sends 1 and the second
            // sends 2. The editor uses an even count to show an ad on exit.
            launchCount++;
            Intent intent = new Intent(context, Text_To_Photo_Activity.class);
            intent.putExtra("msg", message);
            intent.putExtra("count",launchCount);
            context.startActivity(intent);
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }


}
