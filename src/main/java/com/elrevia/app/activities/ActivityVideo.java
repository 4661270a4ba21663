/*
 * Plays one fixed YouTube video. onCreate starts initialising the player view with KEY_YOUTUBE,
 * and the library then calls onInitializationSuccess, which keeps the player and loads
 * Constants.KEY_VIDEO_ID unless the player was restored. Initialisation failure leaves the screen
 * without a video.
 */
package com.elrevia.app.activities;

import android.os.Bundle;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.elrevia.app.Utils.Constants;
import com.elrevia.app.databinding.ActivityVideoBinding;

public class ActivityVideo extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    ActivityVideoBinding activityVideoBinding;
    YouTubePlayer youTubePlayer;
    String KEY_YOUTUBE = "YOUR_YOUTUBE_API_KEY";

    public ActivityVideo() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityVideoBinding = ActivityVideoBinding.inflate(getLayoutInflater());
        setContentView(activityVideoBinding.getRoot());

        try{
            // An IllegalStateException from initialize is caught and ignored, which leaves the
            // player view blank.
            activityVideoBinding.playerVideo.initialize(KEY_YOUTUBE, ActivityVideo.this);
        }catch (IllegalStateException e){}


    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {
        this.youTubePlayer = youTubePlayer;
        // The flag is true when the player was restored from saved state; in that case no new load
        // is started, so playback is not restarted.
        if (!b) {
            try {
                youTubePlayer.loadVideo(Constants.KEY_VIDEO_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {

    }
}
