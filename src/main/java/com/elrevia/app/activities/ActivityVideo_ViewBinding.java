/*
 * Binds ActivityVideo's one YouTubePlayerView, found by id, to its playerVideo field and clears
 * that field again in unbind; there are no click listeners.
 */
package com.elrevia.app.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.youtube.player.YouTubePlayerView;
import com.elrevia.app.R;

public class ActivityVideo_ViewBinding implements Unbinder {
  private ActivityVideo target;

  public ActivityVideo_ViewBinding(ActivityVideo target, View source) {
    this.target = target;

    target.playerVideo = Utils.findRequiredViewAsType(source, R.id.player_video, "field 'playerVideo'", YouTubePlayerView.class);
  }

  @Override
  public void unbind() {
    ActivityVideo target = this.target;
    // Only one unbind is allowed: the first call nulls target, and a second one throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerVideo = null;
  }
}
