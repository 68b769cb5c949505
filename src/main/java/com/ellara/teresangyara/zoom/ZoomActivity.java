package com.ellara.teresangyara.zoom;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.ellara.statussms.R;
import com.theartofdev.fastimageloader.target.TargetImageView;

/**
 * Shows the image at the given URL full screen; pinch scales it, a double tap zooms in or back.
 */
public class ZoomActivity extends AppCompatActivity implements View.OnTouchListener {
    TargetImageView imageView;
    final Matrix matrix = new Matrix();
    ScaleGestureDetector scaleDetector;
    GestureDetector tapDetector;

    public static void start(Activity activity, String url, String specKey, String altSpecKey, int count) {
        Intent intent = new Intent(activity, ZoomActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("specKey", specKey);
        intent.putExtra("altSpecKey", altSpecKey);
        intent.putExtra("count", count);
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
        tapDetector = new GestureDetector(this, listener);
        imageView.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        tapDetector.onTouchEvent(event);
        return true;
    }

    /**
     * Scales about (x, y), starting from the fitted image the first time.
     */
    void zoom(float factor, float x, float y) {
        if (imageView.getScaleType() != ImageView.ScaleType.MATRIX) {
            matrix.set(imageView.getImageMatrix());
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
        }
        matrix.postScale(factor, factor, x, y);
        imageView.setImageMatrix(matrix);
    }

    private class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener
            implements ScaleGestureDetector.OnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
        }

        // A double tap zooms in twofold at the tap, or back to the fitted image when zoomed.
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (imageView.getScaleType() == ImageView.ScaleType.MATRIX) {
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else {
                zoom(2f, e.getX(), e.getY());
            }
            return true;
        }
    }
}
