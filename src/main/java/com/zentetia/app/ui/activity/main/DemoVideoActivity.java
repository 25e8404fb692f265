/*
 * Plays a bundled video in a loop behind an overlay inflated from video_foreground, whose header
 * and skip texts go through Translater.translate. The screen closes itself in one of two ways: the
 * "next" image finishes with RESULT_OK, and the skip text finishes with RESULT_CANCELED, so the
 * caller tells the choices apart by result code alone.
 */
package com.zentetia.app.ui.activity.main;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentetia.app.R;
import com.yqritc.scalablevideoview.ScalableVideoView;

import ink.alfacer.translate.Translater;

import java.io.IOException;

public class DemoVideoActivity extends Activity {

    public static final int ACTIVITY_FOR_RES = 1523;

    ScalableVideoView mVideoView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);

        mVideoView = findViewById(R.id.myvideoview);

        try {
            mVideoView.setDataSource(this, Uri.parse("android.resource://" + getPackageName() + "/"+ R.raw.helpbackground));
            mVideoView.prepare();
        } catch (IOException e) { }

        mVideoView.start();
        // Restarting the MediaPlayer on every completion makes the video loop for as long as the
        // screen is open.
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.start();
            }
        });

        RelativeLayout frameLayout = new RelativeLayout(this);
        frameLayout.setGravity(RelativeLayout.CENTER_HORIZONTAL);
        // The overlay is attached to frame_root from the layout.
        frameLayout = findViewById(R.id.frame_root);

        LayoutInflater inflater = (LayoutInflater) getApplicationContext().
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent drops the root's XML layout params, so the MATCH_PARENT
        // params built here are what size the overlay.
        View view = inflater.inflate(R.layout.video_foreground, null);
        RelativeLayout.LayoutParams layout_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ((TextView)view.findViewById(R.id.headerText)).setText(Translater.translate(getApplicationContext(), "D\u2006R\u2006A\u2006W  S\u2006Q\u2006U\u2006A\u2006R\u2006E\nS\u2006M\u2006I\u2006L\u2006E"));
        ((TextView)view.findViewById(R.id.skip)).setText(Translater.translate(getApplicationContext(), "Skip and disable AR mode"));

        // As the last child added, the overlay draws above frame_root's earlier children.
        frameLayout.addView(view, layout_params);

        ImageView skipImage = view.findViewById(R.id.next);

        // Korean uses a separate image for the next button; other languages keep the layout's
        // default.
        if (Translater.isKoreanLang()) {
            skipImage.setImageResource(R.drawable.next_ko);
        }

        skipImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });


        view.findViewById(R.id.skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }
}
