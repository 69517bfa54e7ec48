/*
 * Binds the VIP service layout, which holds an action bar, a MagicIndicator and a ViewPager2, to
 * typed fields. inflate creates the view tree from R.layout.mine_activity_vip_service and passes
 * it to bind. bind resolves the three IDs in order and builds the holder only if all are found;
 * otherwise it throws with the missing ID's name.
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

/**
 * Only bind can create instances, since the constructor is private, so magicIndicator and
 * viewPager are always views found in the bound tree.
 */
public final class MineActivityVipServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBarLayout actionbarLayout;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores the three resolved views plus the root with no checks; bind ensures none is null.
   */
  private MineActivityVipServiceBinding(@NonNull LinearLayout rootView,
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
  public static MineActivityVipServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineActivityVipServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root; the parent, if given, only supplies
    // layout params, and the if below does any attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.mine_activity_vip_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up actionbarLayout, magicIndicator and viewPager in that order; the first null breaks
   * out to the throw, and a found view of the wrong class fails its implicit cast instead.
   */
  @NonNull
  public static MineActivityVipServiceBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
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

      return new MineActivityVipServiceBinding((LinearLayout) rootView, actionbarLayout,
          magicIndicator, viewPager);
    }
    // Example: if only viewPager is missing, id holds R.id.viewPager and the message carries its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
