/*
 * Binds the shopping_activity_strategy_detail layout, a LinearLayout root with three required
 * views, to public final fields. Either inflate method creates the tree and calls bind, and bind
 * also accepts a tree inflated elsewhere. bind checks actionbarLayout, then recyclerView, then
 * tvSubmit, and throws naming the first id it does not find.
 */
package com.gallenia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanvevio.base.lib.widget.ActionBarLayout;
import com.gallenia.android.R;

public final class ShoppingActivityStrategyDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBarLayout actionbarLayout;

  /**
   * Only the reference is held. No adapter or layout manager is set here, so the caller must
   * attach both before the list can show items.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvSubmit;

  private ShoppingActivityStrategyDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ActionBarLayout actionbarLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.actionbarLayout = actionbarLayout;
    this.recyclerView = recyclerView;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppingActivityStrategyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is detached and its layout_ attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoppingActivityStrategyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, using the parent only for layout params. attachToParent true
    // with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.shopping_activity_strategy_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppingActivityStrategyDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      id = R.id.actionbarLayout;
      ActionBarLayout actionbarLayout = rootView.findViewById(id);
      if (actionbarLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after all three lookups, so a root of another class throws
      // a ClassCastException only once every view is found.
      return new ShoppingActivityStrategyDetailBinding((LinearLayout) rootView, actionbarLayout,
          recyclerView, tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
