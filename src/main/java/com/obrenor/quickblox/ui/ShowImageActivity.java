/*
 * Shows one full-screen image on black, loaded by Glide from the URL in the ImgUrl intent extra.
 */
package com.obrenor.quickblox.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ShowImageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundColor(Color.BLACK);
        setContentView(imageView);
        // fitCenter scales the whole image to fit inside the view, keeping its aspect ratio.
        Glide.with(this).load(getIntent().getStringExtra("ImgUrl")).fitCenter().into(imageView);
    }
}
