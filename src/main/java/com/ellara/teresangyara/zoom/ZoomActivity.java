/*
 * Full-screen image viewer. start puts the URL and spec key in the intent, and onCreate loads the
 * image into a TargetImageView. Every touch on the image goes to a ScaleGestureDetector, whose
 * listener calls zoom. On first use, zoom switches the view to matrix scaling and seeds the matrix
 * from the fitted layout. After that, each pinch step is added to the one shared matrix.
 */
package com.ellara.teresangyara.zoom;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.ellara.statussms.R;
import com.theartofdev.fastimageloader.target.TargetImageView;

/**
 * Shows the image at the given URL full screen; pinch scales it.
 */
public class ZoomActivity extends AppCompatActivity implements View.OnTouchListener {
    TargetImageView imageView;
    /**
     * Kept across gestures, so factors multiply: two steps of 1.5 give 2.25 overall.
     */
    final Matrix matrix = new Matrix();
    ScaleGestureDetector scaleDetector;

    public static void start(Activity activity, String url, String specKey, String altSpecKey, int count) {
        Intent intent = new Intent(activity, ZoomActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("specKey", specKey);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom);
        imageView = (TargetImageView) findViewById(R.id.zoomImageView);
        imageView.loadImage(getIntent().getStringExtra("url"), getIntent().getStringExtra("specKey"));
        ZoomGestureListener listener = new ZoomGestureListener();
        scaleDetector = new ScaleGestureDetector(this, listener);
        imageView.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Returning true claims the gesture from the first touch, so the detector keeps receiving
        // the later move events.
        return true;
    }

    /**
     * Scales about (x, y), starting from the fitted image the first time.
     */
    void zoom(float factor, float x, float y) {
        // The scale type stays MATRIX afterwards, so this seeding runs only once per activity.
        if (imageView.getScaleType() != ImageView.ScaleType.MATRIX) {
            // Copying the current image matrix keeps the fitted size and position, so the image
            // does not jump to its unscaled form.
            matrix.set(imageView.getImageMatrix());
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
        }
        // Scaling about the pinch focus keeps that point fixed on screen.
        matrix.postScale(factor, factor, x, y);
        imageView.setImageMatrix(matrix);
    }

    private class ZoomGestureListener implements ScaleGestureDetector.OnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
            // Returning true marks the factor as used, so the next factor is measured from this
            // event.
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Returning false here would make the detector ignore the rest of the gesture.
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
        }
    }
}
