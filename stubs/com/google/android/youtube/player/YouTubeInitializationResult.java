// Stand-in for com.google.android.youtube.player.YouTubeInitializationResult (YouTube Android
// Player API). The stand-in player always initializes, so no failure result is ever made.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
}
