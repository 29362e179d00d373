/*
 * Shows one help image, chosen by the "type" intent extra, with pinch zoom, plus a tappable link
 * text for some types. onCreate maps the type to a title, an image path under Config.imageUrl and
 * an optional link. onResume loads that image with Picasso and hides the progress bar once loading
 * ends, whether it succeeded or failed.
 */
package com.garvezo.moisoft.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bogdwellers.pinchtozoom.ImageMatrixTouchHandler;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.garvezo.moisoft.R;

public class ZoomActivity extends AppCompatActivity {

    private ImageView imageView;
    private ProgressBar progressBar;
    /**
     * This relative path is appended to Config.imageUrl in onResume and is set once in onCreate.
     */
    String filename = "";
    /**
     * Stays empty for type "4" and for the default case, neither of which makes txtLink visible.
     */
    String link = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_zoom);

        TextView txtLink = findViewById(R.id.txtLink);
        TextView txtTitle = findViewById(R.id.txtTitle);
        imageView = findViewById(R.id.imageView);
        progressBar = findViewById(R.id.progressBar);

        // The intent must carry a "type" string extra. "1" to "3" each pick an image and a link,
        // "4" picks the help image, and any other value falls through to the about-us title and
        // image.
        if (getIntent().getStringExtra("type").equals("1"))
        {
            txtTitle.setText("மொய் செய்வது");
            filename = "appimages/give_moi.jpg";
            txtLink.setVisibility(View.VISIBLE);
            link = "https://www.youtube.com/watch?v=8RBZnZNgMzs&feature=youtu.be";
        }
        else if (getIntent().getStringExtra("type").equals("2"))
        {
            txtTitle.setText("மொய் வாங்குவது");
            filename = "appimages/get_moi.jpg";
            txtLink.setVisibility(View.VISIBLE);
            link = "https://www.youtube.com/watch?v=rkJJBFEeCYY&feature=youtu.be";
        }
        else if (getIntent().getStringExtra("type").equals("3"))
        {
            txtTitle.setText("QR Code ஐ உருவாக்குவது");
            filename = "appimages/qrcode.jpg";
            txtLink.setVisibility(View.VISIBLE);
            link = "https://www.youtube.com/watch?v=iutzOSavOAY&feature=youtu.be";
        }
        else if (getIntent().getStringExtra("type").equals("4"))
        {
            txtTitle.setText("விவரங்கள்");
            filename = "appimages/help.jpg";
        }
        else
        {
            txtTitle.setText(R.string.about_us);
            filename = "appimages/about_us.jpg";
        }

        txtLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Limits the view intent to that one app package, so the link opens only in that
                // app and no chooser is offered.
                intent.setPackage("com.google.android.youtube");
                startActivity(intent);
            }
        });

        // The handler changes the ImageView's matrix in response to touch, which gives pinch zoom
        // and panning.
        imageView.setOnTouchListener(new ImageMatrixTouchHandler(this));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, not only after create, so the image is requested again each time
        // the user returns to the screen.
        Picasso.get().load(Config.imageUrl +filename).into(imageView, new Callback()
        {
            @Override
            public void onSuccess()
            {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError(Exception e)
            {
                // The bar is hidden on error too, leaving an empty image view instead of a spinner
                // that never stops.
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Closes the screen for whichever view has its click sent here.
     */
    public void onClick(View view) {
        finish();
    }
}
