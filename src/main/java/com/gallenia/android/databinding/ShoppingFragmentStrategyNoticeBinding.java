/*
 * Gives typed access to the views of the strategy notice layout: a MagicIndicator and a ViewPager2
 * inside the LinearLayout root. inflate creates the tree and hands its root to bind. bind takes
 * the root as llRoot without a lookup and finds the other two views by id. The binding holds no
 * state besides these final references.
 */
package com.gallenia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.gallenia.android.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding for R.layout.shopping_fragment_strategy_notice: the root llRoot, a tab strip and its
 * pager.
 */
public final class ShoppingFragmentStrategyNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager2 viewPager;
  /**
   * bind passes rootView and llRoot as the same object.
   */
  private ShoppingFragmentStrategyNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRoot, @NonNull MagicIndicator magicIndicator,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppingFragmentStrategyNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless and unattached; the caller adds getRoot() wherever the screen needs it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoppingFragmentStrategyNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives the layout root itself.
    View root = inflater.inflate(R.layout.shopping_fragment_strategy_notice, parent, false);
    // The layout is inflated against parent so it gets the parent's layout params, then added by
    // hand, so attaching needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppingFragmentStrategyNoticeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // llRoot is the layout root itself.
      LinearLayout llRoot = (LinearLayout) rootView;

      // Lookups run in a fixed order, so with both views missing the error names magicIndicator.
      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // A root that is not a LinearLayout has already failed at the cast for llRoot above, before
      // any lookup.
      return new ShoppingFragmentStrategyNoticeBinding((LinearLayout) rootView, llRoot,
          magicIndicator, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
