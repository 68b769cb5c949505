/*
 * Shows a dialog with a hue wheel and a filled centre circle that previews the current color.
 * Touching or dragging anywhere outside the circle picks the hue at that angle, updates the
 * preview and reports it, while the dialog stays open. Pressing and releasing inside the circle
 * reports the preview color once more and closes the dialog. Reports pass through
 * ColorPickerForwarder, which reads the shared dismissOnPick flag to decide whether to dismiss.
 */
package com.ellara.teresangyara.TextToPhotoMaker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerDialog extends Dialog {


    /**
     * The wheel view sets this just before each report: false for live hue picks, true for the
     * confirming tap in the centre. It is static, so every open picker shares it.
     */
    static boolean dismissOnPick = false;

    ColorListener listener;
    private int color;

    public ColorPickerDialog(Context context, ColorListener listener, int color) {
        super(context);

        this.listener = listener;
        this.color = color;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The wheel reports to this forwarder rather than straight to the listener, so the dialog
        // can close itself after a centre tap.
        ColorListener colorListener = new ColorPickerForwarder(this);

        setContentView(new ColorWheelView(getContext(), colorListener, this.color));
        setTitle("Pick a Color");
    }

    public interface ColorListener {
        void onColorSelected(int color);
    }

    private static class ColorWheelView extends View {
         private Paint centerPaint;
         private ColorListener colorListener;
        private boolean centerSelected;
        private final int[] hueColors;
        private Paint wheelPaint;
        private boolean touchInsideCenter;

        ColorWheelView(Context context, ColorListener listener, int color) {
            super(context);
            this.colorListener = listener;
            // The hues run around the circle from red back to red, then a last white entry.
            this.hueColors = new int[]{Color.RED, Color.MAGENTA, Color.BLUE, Color.CYAN, Color.GREEN, Color.YELLOW, Color.RED, Color.WHITE};
            SweepGradient gradient = new SweepGradient(0.0f, 0.0f, this.hueColors, null);
            this.wheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.wheelPaint.setShader(gradient);
            this.wheelPaint.setStyle(Paint.Style.STROKE);
            // The ring is 32 px wide and is drawn inside the 400 by 400 view, so it spans radii
            // 168 to 200 around the centre.
            this.wheelPaint.setStrokeWidth(32.0f);
            this.centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.centerPaint.setColor(color);
            this.centerPaint.setStrokeWidth(5.0f);
        }

        /**
         * Blends one channel linearly. For source 255, dest 0 and unit 0.75 it gives 255 +
         * round(-191.25) = 64.
         */
        private int lerpColor(int source, int dest, float unit) {
            return source + Math.round(unit * ((float) (dest - source)));
        }

        /**
         * Maps a position from 0 to 1 onto the color list split into equal segments, which matches
         * how the sweep gradient spreads its stops evenly around the ring.
         */
        private int interpolateColors(int[] hueColors, float position) {
            if (position <= 0.0f) {
                return hueColors[0];
            }
            if (position >= 1.0f) {
                return hueColors[hueColors.length - 1];
            }
            // Eight entries give seven segments. Position 0.25 gives 1.75, so index 1 and fraction
            // 0.75, which blends magenta toward blue into ARGB 255, 64, 0, 255.
            float lerp = position * ((float) (hueColors.length - 1));
            int index = (int) lerp;
            lerp -= (float) index;
            int source = hueColors[index];
            int dest = hueColors[index + 1];
            return Color.argb(lerpColor(Color.alpha(source), Color.alpha(dest), lerp), lerpColor(Color.red(source), Color.red(dest), lerp), lerpColor(Color.green(source), Color.green(dest), lerp), lerpColor(Color.blue(source), Color.blue(dest), lerp));
        }

        protected void onDraw(Canvas canvas) {
            // Everything is drawn around a centre at 200, 200, the middle of the fixed 400 px
            // view. Half the stroke is taken off so the ring's outer edge touches the view's edge.
            float radius = 200.0f - (this.wheelPaint.getStrokeWidth() * 0.5f);
            canvas.translate(200.0f, 200.0f);
            canvas.drawOval(new RectF(-radius, -radius, radius, radius), this.wheelPaint);
            // The 80 px centre circle is filled with the current pick, because the paint's style
            // starts as FILL.
            canvas.drawCircle(0.0f, 0.0f, 80.0f, this.centerPaint);
            // While a press that started in the centre is held, a halo ring is drawn just outside
            // the circle. It is fully opaque if the finger is still inside and half opaque if it
            // has slid out.
            if (this.touchInsideCenter) {
                int previousColor = this.centerPaint.getColor();
                this.centerPaint.setStyle(Paint.Style.STROKE);
                if (this.centerSelected) {
                    this.centerPaint.setAlpha(255);
                } else {
                    this.centerPaint.setAlpha(128);
                }
                canvas.drawCircle(0.0f, 0.0f, 80.0f + this.centerPaint.getStrokeWidth(), this.centerPaint);
                this.centerPaint.setStyle(Paint.Style.FILL);
                // setAlpha changed the color's alpha, so restoring the saved color and the FILL
                // style leaves the next fill and the reported color as they were.
                this.centerPaint.setColor(previousColor);
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The size is fixed in pixels; the 200 offsets in onDraw and onTouchEvent depend on
            // it.
            setMeasuredDimension(400, 400);
        }

        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX() - 200.0f;
            float y = event.getY() - 200.0f;
            // Inside the centre means within 80 px of the view's middle, the same radius as the
            // drawn circle.
            boolean inCenter = Math.sqrt((double) ((x * x) + (y * y))) <= 80.0d;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The press decides the mode for the whole gesture. Starting in the centre
                    // only arms the confirm; starting anywhere else falls through to pick a hue.
                    this.touchInsideCenter = inCenter;
                    if (inCenter) {
                        this.centerSelected = true;
                        invalidate();
                        return true;
                    }
                    break;
                // Moves fall through to the shared handling below, so dragging keeps updating
                // either the halo or the hue.
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_UP:
                    // Releasing confirms only if the press began in the centre and the finger is
                    // still there; either way the halo is cleared.
                    if (this.touchInsideCenter) {
                        if (inCenter) {
                            dismissOnPick = true;
                            this.colorListener.onColorSelected(this.centerPaint.getColor());
                        }
                        this.touchInsideCenter = false;
                        invalidate();
                        return true;
                    }
                    return true;
                default:
                    return true;
            }
            // For a press that began in the centre, only a change between inside and outside
            // redraws the halo.
            if (this.touchInsideCenter) {
                if (this.centerSelected == inCenter) {
                    return true;
                }
                this.centerSelected = inCenter;
            } else {
                // Any point outside the centre counts, not only the ring. atan2 gives -π to π, so
                // dividing by 2π gives -0.5 to 0.5, and adding 1 to negative values gives 0 up to
                // 1. A touch straight below the centre, where y is positive on screen, gives 0.25.
                float val = ((float) Math.atan2((double) y, (double) x)) / 6.283185f;
                if (val < 0.0f) {
                    val += 1.0f;
                }
                this.centerPaint.setColor(interpolateColors(this.hueColors, val));
                dismissOnPick = false;
                this.colorListener.onColorSelected(this.centerPaint.getColor());
            }
            invalidate();
            return true;
        }
    }
}
