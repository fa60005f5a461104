/*
 * Loads the address from extra "image" with Picasso and feeds every touch on the image to a
 * ScaleGestureDetector. Each scale step rebuilds the view's matrix from a copy of the fitted
 * matrix taken at the first pinch. It scales that copy by a running factor clamped to 1..5 about
 * the pinch focus.
 */
package com.brisavik.mimstation.Activity;

import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import com.brisavik.mimstation.R;
import com.squareup.picasso.Picasso;

/**
 * Shows one item image (extra "image", its full address) whole, fitted to the screen; pinching
 * zooms it from there.
 */
public class ZoomInZoomOut extends AppCompatActivity {
    private final Matrix matrix = new Matrix();
    /**
     * Stays null until the first pinch and is the base from which every later matrix is built.
     */
    private Matrix fit;
    private float scale = 1f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom_in_zoom_out);
        ImageView image = findViewById(R.id.zoomImage);
        Picasso.get().load(getIntent().getStringExtra("image")).into(image);
        ScaleGestureDetector detector = new ScaleGestureDetector(this, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                if (fit == null) {
                    // The first pinch starts from the fitted picture.
                    fit = new Matrix(image.getImageMatrix());
                    image.setScaleType(ImageView.ScaleType.MATRIX);
                }
                // Example: at 4.5, a factor of 1.2 gives 5.4, which is clamped to 5; the lower
                // bound of 1 refuses zooming below the fitted size.
                scale = Math.max(1f, Math.min(scale * d.getScaleFactor(), 5f));
                // Starting from the fitted copy each time, rather than scaling the previous
                // matrix, keeps the total scale equal to the clamped factor.
                matrix.set(fit);
                matrix.postScale(scale, scale, d.getFocusX(), d.getFocusY());
                image.setImageMatrix(matrix);
                return true;
            }
        });
        image.setOnTouchListener((view, event) -> detector.onTouchEvent(event));
    }
}
