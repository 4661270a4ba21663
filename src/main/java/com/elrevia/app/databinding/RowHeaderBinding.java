/*
 * Binds the single header text of the row_header layout. inflate creates the row and passes its
 * root to bind, which returns the holder or throws when text_header is not found under the root.
 */
package com.elrevia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrevia.app.R;

public final class RowHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textHeader;

  private RowHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textHeader) {
    this.rootView = rootView;
    this.textHeader = textHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the row root, not the parent, goes to bind; the parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.row_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_header;
      // The child lookup does not match the root itself, so text_header must be a descendant of
      // the row's root.
      TextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      // The cast requires the row's root to be a ConstraintLayout.
      return new RowHeaderBinding((ConstraintLayout) rootView, textHeader);
    }
    // Only text_header can be named here, since it is the only id looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
