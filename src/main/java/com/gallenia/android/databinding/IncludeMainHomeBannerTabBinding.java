/*
 * Binds include_main_home_banner_tab, a RelativeLayout root with two ImageViews, a plain View and
 * two TextViews. bind looks them up by id in a fixed order. It either returns a binding with every
 * field set or throws naming the first missing id.
 */
package com.gallenia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.gallenia.android.R;

public final class IncludeMainHomeBannerTabBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView imgArrow;

  public final ImageView imgSwitch;

  /**
   * Typed as plain View, so the layout may use any view class for this id without breaking the
   * lookup.
   */
  public final View ivGuid;

  public final TextView tvSubTitle;

  public final TextView tvTitle;

  private IncludeMainHomeBannerTabBinding(RelativeLayout rootView, ImageView imgArrow,
      ImageView imgSwitch, View ivGuid, TextView tvSubTitle, TextView tvTitle) {
    this.rootView = rootView;
    this.imgArrow = imgArrow;
    this.imgSwitch = imgSwitch;
    this.ivGuid = ivGuid;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static IncludeMainHomeBannerTabBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static IncludeMainHomeBannerTabBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_main_home_banner_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IncludeMainHomeBannerTabBinding bind(View rootView) {
    int id;
    missingId: {
      // Resource ids here use underscores, as in img_arrow and tv_subTitle, while the fields use
      // camel case. Renaming an id in the layout means changing the matching R.id reference here.
      id = R.id.img_arrow;
      ImageView imgArrow = rootView.findViewById(id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.img_switch;
      ImageView imgSwitch = rootView.findViewById(id);
      if (imgSwitch == null) {
        break missingId;
      }

      id = R.id.ivGuid;
      View ivGuid = rootView.findViewById(id);
      if (ivGuid == null) {
        break missingId;
      }

      id = R.id.tv_subTitle;
      TextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new IncludeMainHomeBannerTabBinding((RelativeLayout) rootView, imgArrow, imgSwitch,
          ivGuid, tvSubTitle, tvTitle);
    }
    // If tv_subTitle is absent, the message ends in a name of the form package:id/tv_subTitle, the
    // resource name rather than the field name tvSubTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
