package com.brisavik.mimstation.Activity;

import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import com.brisavik.mimstation.R;
import com.squareup.picasso.Picasso;

/**
 * Shows one item image (extra "image", its full address) full screen; pinching zooms it.
 */
public class ZoomInZoomOut extends AppCompatActivity {
    private final Matrix matrix = new Matrix();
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
                scale = Math.max(1f, Math.min(scale * d.getScaleFactor(), 5f));
                matrix.setScale(scale, scale, d.getFocusX(), d.getFocusY());
                image.setImageMatrix(matrix);
                return true;
            }
        });
        image.setOnTouchListener((view, event) -> detector.onTouchEvent(event));
    }
}
