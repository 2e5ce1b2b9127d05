package app.weltelio.imageHandle;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import app.weltelio.R;
import app.weltelio.views.results.CarItemViewModel;

/**
 * Shows one car image full screen; opened by a tap on the car's image slider with the image URL
 * in the "image" extra.
 */
public class ZoomedImage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoomed_image);

        ImageView image = findViewById(R.id.zoomed_image);
        // Loaded the way the list rows load their images.
        CarItemViewModel.loadImage(image, getIntent().getStringExtra("image"));
    }
}
