/*
 * Binds one notice row holding two TextViews, tvAdd and tvCancle, under a LinearLayout root.
 * inflate creates the row and passes its root to bind. bind looks the two views up by id in that
 * order and builds the binding only if both exist; otherwise it throws NullPointerException naming
 * the first missing id.
 */
package com.gallenia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gallenia.android.R;

/**
 * Binding for R.layout.shopping_item_strategy_notice, one notice row with add and cancel buttons.
 */
public final class ShoppingItemStrategyNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvCancle;
  private ShoppingItemStrategyNoticeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAdd,
      @NonNull TextView tvCancle) {
    this.rootView = rootView;
    this.tvAdd = tvAdd;
    this.tvCancle = tvCancle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppingItemStrategyNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // A parentless inflate, so layout params from the XML root are not kept.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoppingItemStrategyNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives the layout root itself.
    View root = inflater.inflate(R.layout.shopping_item_strategy_notice, parent, false);
    // Attaching needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppingItemStrategyNoticeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.tvAdd;
      TextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      // The XML id is tv_cancle, while the field is tvCancle.
      id = R.id.tv_cancle;
      TextView tvCancle = rootView.findViewById(id);
      if (tvCancle == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a LinearLayout, even with both views
      // found.
      return new ShoppingItemStrategyNoticeBinding((LinearLayout) rootView, tvAdd, tvCancle);
    }
    // id holds the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
