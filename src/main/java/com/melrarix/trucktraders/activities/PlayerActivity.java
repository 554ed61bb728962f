/*
 * Plays one YouTube video, whose id comes from the "link" intent extra, in a secure full-screen
 * window. onCreate sets up the window and then initializes the YouTubePlayerView manually with
 * control options. When onReady delivers the player, it is stored in youTubePlayer, the video
 * loads, and the overlay button starts toggling fullscreen. A FullscreenListener swaps the inline
 * view for the library's fullscreen view and tracks isFullscreen. The back callback reads that
 * flag to leave fullscreen before closing the activity.
 */
package com.melrarix.trucktraders.activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.FullscreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.melrarix.trucktraders.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class PlayerActivity extends AppCompatActivity {

    /**
     * Null until onReady. It is used only from the button listener set in onReady and from the
     * back callback when isFullscreen is true, and entering fullscreen needs a ready player.
     */
    private YouTubePlayer youTubePlayer;
    /**
     * Only the FullscreenListener sets and clears this, so it follows the library's state rather
     * than button taps.
     */
    private boolean isFullscreen = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestFeature must run before setContentView, which is why all window setup comes
        // before the layout. FLAG_SECURE keeps the window out of screenshots and off non-secure
        // displays.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.activity_player);

        YouTubePlayerView youTubePlayerView = findViewById(R.id.youtube_player_view);
        FrameLayout fullscreenViewContainer = findViewById(R.id.full_screen_view_container);
        ImageView enterFullscreenButton = findViewById(R.id.enter_fullscreen_button);


        // controls(1) shows the player's own controls and fullscreen(1) shows its fullscreen
        // button; both reach the listener registered below.
        IFramePlayerOptions iFramePlayerOptions = new IFramePlayerOptions.Builder()
                .controls(1)
                .fullscreen(1) // enable full screen button
                .build();

        // Automatic initialization must be off for the manual initialize call below, which passes
        // custom options.
        youTubePlayerView.setEnableAutomaticInitialization(false);
        // Fades the fullscreen button to 0.4 alpha three seconds after start. Each tap sets it
        // back to full opacity and schedules the same fade again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                enterFullscreenButton.setAlpha(0.4f);
            }
        },3000);

        youTubePlayerView.addFullscreenListener(new FullscreenListener() {
            @Override
            public void onEnterFullscreen(@NonNull View view, @NonNull Function0<Unit> function0) {
                isFullscreen = true;
                youTubePlayerView.setVisibility(View.GONE);
                fullscreenViewContainer.setVisibility(View.VISIBLE);
                // The library supplies its own fullscreen view. Adding it to the container while
                // hiding the inline view brings it on screen, and onExitFullscreen removes it
                // again.
                fullscreenViewContainer.addView(view);
            }

            @Override
            public void onExitFullscreen() {
                isFullscreen = false;
                youTubePlayerView.setVisibility(View.VISIBLE);
                fullscreenViewContainer.setVisibility(View.GONE);
                fullscreenViewContainer.removeAllViews();
            }
        });

        youTubePlayerView.initialize(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                PlayerActivity.this.youTubePlayer = youTubePlayer;
                String videoId = getIntent().getStringExtra("link");
                // Playback starts at second 0. If the extra is missing, videoId is null.
                PlayerActivity.this.youTubePlayer.loadVideo(videoId,0);


                enterFullscreenButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PlayerActivity.this.youTubePlayer.toggleFullscreen();
                        enterFullscreenButton.setAlpha(1f);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                enterFullscreenButton.setAlpha(0.4f);
                            }
                        },3000);
                    }
                });

            }

        }, iFramePlayerOptions);

        // Registering the view as a lifecycle observer lets it respond to the activity's lifecycle
        // events, such as being destroyed.
        getLifecycle().addObserver(youTubePlayerView);
        // The callback field is initialized when the instance is constructed, so it is non-null
        // here even though it is declared later. Tying it to this activity removes it when the
        // activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
    }
    public void back(View view) {
        finish();
    }

    /**
     * Enabled from the start, so it handles every back press. In fullscreen the first press only
     * exits fullscreen, and a second press finishes the activity.
     */
    private OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            if (isFullscreen) {
                PlayerActivity.this.youTubePlayer.toggleFullscreen();
            } else {
                finish();
            }
        }
    };
}
