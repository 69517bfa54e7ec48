/*
 * Binds authenticate_item_goods, a RelativeLayout root holding two ImageViews and four TextViews.
 * bind looks each one up by id in a fixed order. It either returns a binding with all six set or
 * throws naming the first missing one, so callers never see a null field.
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

public final class AuthenticateItemGoodsBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView img;

  public final ImageView imgTag;

  public final TextView tvJob;

  public final TextView tvTime;

  public final TextView tvTitle;

  public final TextView tvType;

  private AuthenticateItemGoodsBinding(RelativeLayout rootView, ImageView img, ImageView imgTag,
      TextView tvJob, TextView tvTime, TextView tvTitle, TextView tvType) {
    this.rootView = rootView;
    this.img = img;
    this.imgTag = imgTag;
    this.tvJob = tvJob;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static AuthenticateItemGoodsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent; with false, parent may be null and only
   * affects layout params when given.
   */
  public static AuthenticateItemGoodsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.authenticate_item_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AuthenticateItemGoodsBinding bind(View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one shared error path while id still
    // records which lookup failed.
    missingId: {
      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.imgTag;
      ImageView imgTag = rootView.findViewById(id);
      if (imgTag == null) {
        break missingId;
      }

      id = R.id.tvJob;
      TextView tvJob = rootView.findViewById(id);
      if (tvJob == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout, matching the type getRoot returns.
      return new AuthenticateItemGoodsBinding((RelativeLayout) rootView, img, imgTag, tvJob, tvTime,
          tvTitle, tvType);
    }
    // With two views missing, say imgTag and tvType, only imgTag is reported, since it is looked
    // up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
