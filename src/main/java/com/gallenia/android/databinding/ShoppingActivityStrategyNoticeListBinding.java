/*
 * Binds the shopping_activity_strategy_notice_list layout, a LinearLayout root holding
 * actionbarLayout, magicIndicator and viewPager, to public final fields. The inflate methods
 * inflate the layout, attach it only on request, and call bind. bind looks up the three ids in
 * that order and throws with the resource name of the first one that is absent. The class does not
 * configure the views; it only finds and holds them.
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

import com.lanvevio.base.lib.widget.ActionBarLayout;
import com.gallenia.android.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ShoppingActivityStrategyNoticeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBarLayout actionbarLayout;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * Held as found, with no adapter set. Nothing in this class links it to magicIndicator, so any
   * pairing of the two must be set up by the caller.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private ShoppingActivityStrategyNoticeListBinding(@NonNull LinearLayout rootView,
      @NonNull ActionBarLayout actionbarLayout, @NonNull MagicIndicator magicIndicator,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.actionbarLayout = actionbarLayout;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppingActivityStrategyNoticeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root comes back detached and the caller must place
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoppingActivityStrategyNoticeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only to build layout params; the attach happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.shopping_activity_strategy_notice_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppingActivityStrategyNoticeListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      id = R.id.actionbarLayout;
      ActionBarLayout actionbarLayout = rootView.findViewById(id);
      if (actionbarLayout == null) {
        break missingId;
      }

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

      // The root is cast after all three lookups succeed, so a root that is not a LinearLayout
      // fails here with a ClassCastException.
      return new ShoppingActivityStrategyNoticeListBinding((LinearLayout) rootView, actionbarLayout,
          magicIndicator, viewPager);
    }
    // getResourceName yields package:type/entry, so the message shows which id was missing by its
    // declared name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
