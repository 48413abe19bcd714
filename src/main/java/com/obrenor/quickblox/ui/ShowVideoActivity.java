/*
 * Plays the video at the VideoUrl intent extra in a full-screen VideoView with standard playback
 * controls.
 */
package com.obrenor.quickblox.ui;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.MediaController;
import android.widget.VideoView;

public class ShowVideoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        MediaController mediaController = new MediaController(this);
        // Anchoring to the video view positions the controller bar over it.
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("VideoUrl")));
        // Called before preparation finishes; VideoView begins playback once the source is ready.
        videoView.start();
    }
}
