// Stand-in for com.google.android.youtube.player.YouTubeBaseActivity (YouTube Android Player API,
// which no registry serves): the activity a YouTubePlayerView must live in.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
