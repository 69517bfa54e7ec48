/*
 * Holds typed references to the three required children of the main_fragmen_goods_list layout,
 * whose root must be a LinearLayout. The inflate overloads build the layout and delegate to bind.
 * bind finds magic_indicator2, recyclerView and refreshLayout in that order, and throws a
 * NullPointerException naming the first one that is absent.
 */
package com.gallenia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanvevio.base.lib.widget.MySmartRefreshLayout;
import com.gallenia.android.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class MainFragmenGoodsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator magicIndicator2;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MySmartRefreshLayout refreshLayout;

  private MainFragmenGoodsListBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator magicIndicator2, @NonNull RecyclerView recyclerView,
      @NonNull MySmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.magicIndicator2 = magicIndicator2;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmenGoodsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmenGoodsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; attaching is done separately below,
    // so bind gets the layout root.
    View root = inflater.inflate(R.layout.main_fragmen_goods_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmenGoodsListBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // The field is named magicIndicator2, but the lookup uses the resource id magic_indicator2
      // as the layout declares it. That id is also the name reported if this view is missing.
      id = R.id.magic_indicator2;
      MagicIndicator magicIndicator2 = rootView.findViewById(id);
      if (magicIndicator2 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      MySmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Reached only with all three views found. The root cast requires a LinearLayout; any other
      // root class throws ClassCastException rather than the missing-view error.
      return new MainFragmenGoodsListBinding((LinearLayout) rootView, magicIndicator2, recyclerView,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
