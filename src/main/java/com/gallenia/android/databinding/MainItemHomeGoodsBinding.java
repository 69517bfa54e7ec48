/*
 * Binds the main_item_home_goods layout, whose RelativeLayout root holds two image views and five
 * text views. bind looks up img, imgVip, tvNotice, tvPrice, tvSubmit, tvTime and tvTitle in that
 * order. It breaks out on the first null so the exception names that id, and builds the binding
 * only when all are present. The root itself is exposed twice, through getRoot and as rlContent.
 */
package com.gallenia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gallenia.android.R;

public final class MainItemHomeGoodsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgVip;

  /**
   * The same object as rootView, not a separate child, because bind takes it from the root.
   */
  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private MainItemHomeGoodsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView img,
      @NonNull ImageView imgVip, @NonNull RelativeLayout rlContent, @NonNull TextView tvNotice,
      @NonNull TextView tvPrice, @NonNull TextView tvSubmit, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.img = img;
    this.imgVip = imgVip;
    this.rlContent = rlContent;
    this.tvNotice = tvNotice;
    this.tvPrice = tvPrice;
    this.tvSubmit = tvSubmit;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemHomeGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemHomeGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives this layout's root even when a parent is passed;
    // attaching happens after.
    View root = inflater.inflate(R.layout.main_item_home_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemHomeGoodsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Each lookup first sets id, so a break leaves the failing id behind. For example, a missing
      // imgVip reports R.id.imgVip's resource name, and img is known to have been found.
      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.imgVip;
      ImageView imgVip = rootView.findViewById(id);
      if (imgVip == null) {
        break missingId;
      }

      // rlContent is taken straight from the root cast, with no lookup, so it can never be missing
      // and id is not changed. A later failure still names the right view because id is set again
      // before the tvNotice lookup.
      RelativeLayout rlContent = (RelativeLayout) rootView;

      id = R.id.tvNotice;
      TextView tvNotice = rootView.findViewById(id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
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

      // Reached only with all seven lookups non-null; the root must be a RelativeLayout or the
      // cast throws ClassCastException.
      return new MainItemHomeGoodsBinding((RelativeLayout) rootView, img, imgVip, rlContent,
          tvNotice, tvPrice, tvSubmit, tvTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
