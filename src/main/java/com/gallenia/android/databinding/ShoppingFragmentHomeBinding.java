/*
 * Gives the home fragment typed access to its layout's views. Both inflate overloads create the
 * view tree and pass its root to bind, which looks up imgSetting, imgTime, the MagicIndicator and
 * the ViewPager2 in that order and throws for the first one absent. llRoot needs no lookup because
 * it is the root view, so llRoot and getRoot() return the same object.
 */
package com.gallenia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.gallenia.android.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding for R.layout.shopping_fragment_home. llRoot is the root view; the other four views are
 * required, and bind names the first absent one in its NullPointerException.
 */
public final class ShoppingFragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgSetting;

  @NonNull
  public final ImageView imgTime;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final MagicIndicator magicIndicator1;

  @NonNull
  public final ViewPager2 viewPager;
  /**
   * Takes rootView and llRoot separately, although bind passes the same view for both.
   */
  private ShoppingFragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgSetting,
      @NonNull ImageView imgTime, @NonNull LinearLayout llRoot,
      @NonNull MagicIndicator magicIndicator1, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.imgSetting = imgSetting;
    this.imgTime = imgTime;
    this.llRoot = llRoot;
    this.magicIndicator1 = magicIndicator1;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppingFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a parentless, unattached inflate; the caller attaches the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoppingFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives the layout root itself.
    View root = inflater.inflate(R.layout.shopping_fragment_home, parent, false);
    // When true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppingFragmentHomeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.imgSetting;
      ImageView imgSetting = rootView.findViewById(id);
      if (imgSetting == null) {
        break missingId;
      }

      id = R.id.imgTime;
      ImageView imgTime = rootView.findViewById(id);
      if (imgTime == null) {
        break missingId;
      }

      // llRoot is the layout root itself.
      LinearLayout llRoot = (LinearLayout) rootView;

      // The field name differs from the XML id: the layout calls this view magic_indicator1.
      id = R.id.magic_indicator1;
      MagicIndicator magicIndicator1 = rootView.findViewById(id);
      if (magicIndicator1 == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // The generic findViewById result is cast to ViewPager2 on assignment, so a view of another
      // class under this id throws ClassCastException.
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ShoppingFragmentHomeBinding((LinearLayout) rootView, imgSetting, imgTime, llRoot,
          magicIndicator1, viewPager);
    }
    // Reached only through a break. id then holds the lookup that failed, and getResourceName
    // turns it into a readable package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
