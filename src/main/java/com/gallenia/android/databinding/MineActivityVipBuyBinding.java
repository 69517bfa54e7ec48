/*
 * Binds the VIP purchase layout to typed fields, including three nested item bindings for included
 * sub-layouts. inflate inflates R.layout.mine_activity_vip_buy, optionally adds it to a parent,
 * and calls bind. bind looks up fifteen IDs in order. For each of the three include IDs it wraps
 * the found view with MineItemVipBuyBinding.bind before moving on. Only when every lookup succeeds
 * does it construct the holder; the first missing ID ends in an exception naming it.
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

import com.lanvevio.base.lib.widget.ActionBarLayout;
import com.lanvevio.base.lib.widget.MyShapeableImageView;
import com.gallenia.android.R;

/**
 * The private constructor means instances come only from bind, so each field, including the three
 * nested bindings, is set from views that were present under the root.
 */
public final class MineActivityVipBuyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBarLayout actionbarLayout;

  @NonNull
  public final MyShapeableImageView imgHead;

  /**
   * Unlike the other fields, include1 to include3 hold MineItemVipBuyBinding objects built from
   * the include roots, not the include View objects themselves.
   */
  @NonNull
  public final MineItemVipBuyBinding include1;

  @NonNull
  public final MineItemVipBuyBinding include2;

  @NonNull
  public final MineItemVipBuyBinding include3;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvService1;

  @NonNull
  public final TextView tvService2;

  @NonNull
  public final TextView tvService3;

  @NonNull
  public final TextView tvService4;

  @NonNull
  public final TextView tvService5;

  @NonNull
  public final TextView tvService6;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Stores the already-resolved views and nested bindings without checking them; bind is the
   * caller that guarantees they are non-null.
   */
  private MineActivityVipBuyBinding(@NonNull LinearLayout rootView,
      @NonNull ActionBarLayout actionbarLayout, @NonNull MyShapeableImageView imgHead,
      @NonNull MineItemVipBuyBinding include1, @NonNull MineItemVipBuyBinding include2,
      @NonNull MineItemVipBuyBinding include3, @NonNull TextView tvName, @NonNull TextView tvOpen,
      @NonNull TextView tvService1, @NonNull TextView tvService2, @NonNull TextView tvService3,
      @NonNull TextView tvService4, @NonNull TextView tvService5, @NonNull TextView tvService6,
      @NonNull TextView tvSubTitle, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.actionbarLayout = actionbarLayout;
    this.imgHead = imgHead;
    this.include1 = include1;
    this.include2 = include2;
    this.include3 = include3;
    this.tvName = tvName;
    this.tvOpen = tvOpen;
    this.tvService1 = tvService1;
    this.tvService2 = tvService2;
    this.tvService3 = tvService3;
    this.tvService4 = tvService4;
    this.tvService5 = tvService5;
    this.tvService6 = tvService6;
    this.tvSubTitle = tvSubTitle;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineActivityVipBuyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout params from the root's layout_* attributes are not applied
    // until the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineActivityVipBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns the layout root itself; the parent, when
    // present, only provides layout params, and attaching is done by the if below.
    View root = inflater.inflate(R.layout.mine_activity_vip_buy, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves fifteen IDs in a fixed order; the three include IDs are resolved as plain View and
   * then passed to the item binding's own bind. A null from any lookup jumps past the return to
   * the throw.
   */
  @NonNull
  public static MineActivityVipBuyBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.actionbarLayout;
      ActionBarLayout actionbarLayout = rootView.findViewById(id);
      if (actionbarLayout == null) {
        break missingId;
      }

      id = R.id.imgHead;
      MyShapeableImageView imgHead = rootView.findViewById(id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.include1;
      // An include root is typed as View here, since only MineItemVipBuyBinding needs its concrete
      // class.
      View include1 = rootView.findViewById(id);
      if (include1 == null) {
        break missingId;
      }
      // The nested bind runs right after its include is found and before later IDs are checked; if
      // it throws, that exception leaves this method directly rather than through the missing-ID
      // path below.
      MineItemVipBuyBinding binding_include1 = MineItemVipBuyBinding.bind(include1);

      id = R.id.include2;
      View include2 = rootView.findViewById(id);
      if (include2 == null) {
        break missingId;
      }
      // Same pattern as include1: find the include root, stop if absent, then wrap it in its own
      // binding.
      MineItemVipBuyBinding binding_include2 = MineItemVipBuyBinding.bind(include2);

      id = R.id.include3;
      View include3 = rootView.findViewById(id);
      if (include3 == null) {
        break missingId;
      }
      // Each include gets a separate binding object, so include1, include2 and include3 never
      // share view references even though they use one binding class.
      MineItemVipBuyBinding binding_include3 = MineItemVipBuyBinding.bind(include3);

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOpen;
      TextView tvOpen = rootView.findViewById(id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.tvService1;
      TextView tvService1 = rootView.findViewById(id);
      if (tvService1 == null) {
        break missingId;
      }

      id = R.id.tvService2;
      TextView tvService2 = rootView.findViewById(id);
      if (tvService2 == null) {
        break missingId;
      }

      id = R.id.tvService3;
      TextView tvService3 = rootView.findViewById(id);
      if (tvService3 == null) {
        break missingId;
      }

      id = R.id.tvService4;
      TextView tvService4 = rootView.findViewById(id);
      if (tvService4 == null) {
        break missingId;
      }

      id = R.id.tvService5;
      TextView tvService5 = rootView.findViewById(id);
      if (tvService5 == null) {
        break missingId;
      }

      id = R.id.tvService6;
      TextView tvService6 = rootView.findViewById(id);
      if (tvService6 == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups and the three nested binds returned; rootView is
      // cast to LinearLayout here, which throws ClassCastException for any other root class.
      return new MineActivityVipBuyBinding((LinearLayout) rootView, actionbarLayout, imgHead,
          binding_include1, binding_include2, binding_include3, tvName, tvOpen, tvService1,
          tvService2, tvService3, tvService4, tvService5, tvService6, tvSubTitle, tvSubmit);
    }
    // Example: if include2 is missing, actionbarLayout, imgHead and include1 pass, include1's
    // nested bind runs, id holds R.id.include2, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
