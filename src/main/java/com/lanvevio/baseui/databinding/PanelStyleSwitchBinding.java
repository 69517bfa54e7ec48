/*
 * Binds the panel_style_switch layout, a RelativeLayout root holding an img_switch image and a
 * tv_title text. inflate builds the root from the layout resource, and bind looks up the two
 * children and keeps them in final fields for callers.
 */
package com.lanvevio.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvevio.baseui.R;

public final class PanelStyleSwitchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgSwitch;

  @NonNull
  public final TextView tvTitle;

  private PanelStyleSwitchBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgSwitch,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgSwitch = imgSwitch;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelStyleSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelStyleSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If parent is given, it only shapes the root's layout params here. The root is added to
    // parent afterwards when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.panel_style_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelStyleSwitchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // img_switch is checked before tv_title, so when both are missing the message names
    // img_switch.
    missingId: {
      id = R.id.img_switch;
      ImageView imgSwitch = rootView.findViewById(id);
      if (imgSwitch == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new PanelStyleSwitchBinding((RelativeLayout) rootView, imgSwitch, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
