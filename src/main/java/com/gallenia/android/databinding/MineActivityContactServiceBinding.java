/*
 * Binds the mine_activity_contact_service layout: a LinearLayout root with three required
 * children, an ActionBarLayout, an ImageView and a TextView. The inflate overloads create the view
 * tree and hand its root to bind. bind looks up actionbarLayout, img and tvTitle in that order. It
 * either returns them in a binding or throws a NullPointerException naming the first id not found.
 */
package com.gallenia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvevio.base.lib.widget.ActionBarLayout;
import com.gallenia.android.R;

public final class MineActivityContactServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed ActionBarLayout, as in the login binding; in the home binding the same id name is a
   * RelativeLayout. The class declared in this layout sets the type, and a mismatch throws
   * ClassCastException in bind.
   */
  @NonNull
  public final ActionBarLayout actionbarLayout;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView tvTitle;

  private MineActivityContactServiceBinding(@NonNull LinearLayout rootView,
      @NonNull ActionBarLayout actionbarLayout, @NonNull ImageView img,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.actionbarLayout = actionbarLayout;
    this.img = img;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineActivityContactServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineActivityContactServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root; attaching, when asked,
    // is done afterwards with addView.
    View root = inflater.inflate(R.layout.mine_activity_contact_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineActivityContactServiceBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Setting id before each lookup lets a break report the exact view. For example, if only
      // tvTitle is absent, the first two lookups succeed and the message names R.id.tvTitle.
      id = R.id.actionbarLayout;
      ActionBarLayout actionbarLayout = rootView.findViewById(id);
      if (actionbarLayout == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // All three lookups succeeded here. The root must be a LinearLayout, or the cast throws
      // ClassCastException rather than the missing-view error.
      return new MineActivityContactServiceBinding((LinearLayout) rootView, actionbarLayout, img,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
