/*
 * Binds the five child views of the mine_item_vip_buy layout, whose root is a LinearLayout, to
 * public final fields. Both inflate methods inflate that layout and pass the root to bind. bind
 * checks each id in order and either builds the binding or throws, naming the first id it could
 * not find.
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

public final class MineItemVipBuyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceDay;

  @NonNull
  public final TextView tvPriceOriginal;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the references unchecked; bind has already ensured that none is null.
   */
  private MineItemVipBuyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ll1,
      @NonNull TextView tvPrice, @NonNull TextView tvPriceDay, @NonNull TextView tvPriceOriginal,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ll1 = ll1;
    this.tvPrice = tvPrice;
    this.tvPriceDay = tvPriceDay;
    this.tvPriceOriginal = tvPriceOriginal;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineItemVipBuyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is attached nowhere and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineItemVipBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params; the attach is done by
    // hand below. For that reason attachToParent true needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.mine_item_vip_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineItemVipBuyBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      // The lookups run in this order, so if both ll1 and tvTitle are absent, the exception names
      // ll1.
      id = R.id.ll1;
      LinearLayout ll1 = rootView.findViewById(id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvPriceDay;
      TextView tvPriceDay = rootView.findViewById(id);
      if (tvPriceDay == null) {
        break missingId;
      }

      id = R.id.tvPriceOriginal;
      TextView tvPriceOriginal = rootView.findViewById(id);
      if (tvPriceOriginal == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a root of another class surfaces
      // here as a ClassCastException, not as the missing-view exception.
      return new MineItemVipBuyBinding((LinearLayout) rootView, ll1, tvPrice, tvPriceDay,
          tvPriceOriginal, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
