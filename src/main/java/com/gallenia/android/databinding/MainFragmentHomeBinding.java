/*
 * Binds the main_fragment_home layout: a LinearLayout root and seven required children, among them
 * a RecyclerView, a ViewPager2 and two image views. Callers either use inflate, which builds the
 * tree and then calls bind, or call bind on a root they already have. bind checks the children in
 * declaration order. It returns a binding holding all of them, or throws a NullPointerException
 * naming the first missing id.
 */
package com.gallenia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.gallenia.android.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class MainFragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same id name appears in the login and contact-service bindings typed as ActionBarLayout;
   * here it is a RelativeLayout. The view class declared in this layout decides the type, and a
   * mismatch fails with a ClassCastException in bind.
   */
  @NonNull
  public final RelativeLayout actionbarLayout;

  @NonNull
  public final ConstraintLayout clHomeBanner;

  @NonNull
  public final ImageView imgHomeBanner;

  @NonNull
  public final ImageView imgTime;

  @NonNull
  public final MagicIndicator magicIndicator1;

  @NonNull
  public final RecyclerView recyclerViewBannerTab;

  @NonNull
  public final ViewPager2 viewPager;

  private MainFragmentHomeBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout actionbarLayout, @NonNull ConstraintLayout clHomeBanner,
      @NonNull ImageView imgHomeBanner, @NonNull ImageView imgTime,
      @NonNull MagicIndicator magicIndicator1, @NonNull RecyclerView recyclerViewBannerTab,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.actionbarLayout = actionbarLayout;
    this.clHomeBanner = clHomeBanner;
    this.imgHomeBanner = imgHomeBanner;
    this.imgTime = imgTime;
    this.magicIndicator1 = magicIndicator1;
    this.recyclerViewBannerTab = recyclerViewBannerTab;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers with no parent, such as an activity or fragment that places the root itself; the
    // root comes back unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the result is this layout's root even when a parent is
    // passed; the parent is used only for layout params.
    View root = inflater.inflate(R.layout.main_fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentHomeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // id is updated before every lookup, so a break at any step leaves id pointing at the view
      // that was not found. For example, a missing viewPager yields the resource name for
      // R.id.viewPager.
      id = R.id.actionbarLayout;
      RelativeLayout actionbarLayout = rootView.findViewById(id);
      if (actionbarLayout == null) {
        break missingId;
      }

      id = R.id.clHomeBanner;
      ConstraintLayout clHomeBanner = rootView.findViewById(id);
      if (clHomeBanner == null) {
        break missingId;
      }

      id = R.id.imgHomeBanner;
      ImageView imgHomeBanner = rootView.findViewById(id);
      if (imgHomeBanner == null) {
        break missingId;
      }

      id = R.id.imgTime;
      ImageView imgTime = rootView.findViewById(id);
      if (imgTime == null) {
        break missingId;
      }

      // The resource id magic_indicator1 fills the field magicIndicator1; the id form is what an
      // error would report.
      id = R.id.magic_indicator1;
      MagicIndicator magicIndicator1 = rootView.findViewById(id);
      if (magicIndicator1 == null) {
        break missingId;
      }

      id = R.id.recyclerViewBannerTab;
      RecyclerView recyclerViewBannerTab = rootView.findViewById(id);
      if (recyclerViewBannerTab == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // At this point every local is non-null, matching the @NonNull fields the constructor fills.
      // The root must be a LinearLayout for the cast to succeed.
      return new MainFragmentHomeBinding((LinearLayout) rootView, actionbarLayout, clHomeBanner,
          imgHomeBanner, imgTime, magicIndicator1, recyclerViewBannerTab, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
