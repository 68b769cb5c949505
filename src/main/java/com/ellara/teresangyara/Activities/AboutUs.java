/*
 * Shows the about screen from its layout and reports each pause and resume to ApplicationLoader,
 * so the app-wide foreground flag follows this screen.
 */
package com.ellara.teresangyara.Activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ellara.statussms.R;

public class AboutUs extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears ApplicationLoader's foreground flag.
        ApplicationLoader.markPaused();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets the foreground flag again after onPause cleared it.
        ApplicationLoader.markResumed();
    }
}
