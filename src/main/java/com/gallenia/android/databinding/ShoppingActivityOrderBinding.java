/*
 * Binds the shopping_activity_order layout, keeping fifteen views found by id under a LinearLayout
 * root as public final fields. Both inflate methods inflate the layout without letting the
 * inflater attach it, attach it themselves when asked, and then call bind. bind checks the ids in
 * declaration order and breaks out at the first absent one to throw with its resource name.
 * Otherwise it passes every view, together with the cast root, to the private constructor.
 */
package com.gallenia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvevio.base.lib.widget.ActionBarLayout;
import com.gallenia.android.R;

public final class ShoppingActivityOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ActionBarLayout here, while the same id is bound as a RelativeLayout in
   * MineFragmentHomeBinding. The view found in this layout must be an ActionBarLayout, or the
   * assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final ActionBarLayout actionbarLayout;

  @NonNull
  public final ImageView imgExecute;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ImageView imgLogo2;

  @NonNull
  public final LinearLayout llExecute;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvExecute;

  @NonNull
  public final TextView tvH;

  @NonNull
  public final TextView tvM;

  @NonNull
  public final TextView tvMS;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvOpenStore;

  @NonNull
  public final TextView tvS;

  @NonNull
  public final TextView tvTime;

  /**
   * Assigns references only; non-null values are guaranteed by the checks in bind, not here.
   */
  private ShoppingActivityOrderBinding(@NonNull LinearLayout rootView,
      @NonNull ActionBarLayout actionbarLayout, @NonNull ImageView imgExecute,
      @NonNull ImageView imgLogo, @NonNull ImageView imgLogo2, @NonNull LinearLayout llExecute,
      @NonNull TextView tvDetail, @NonNull TextView tvExecute, @NonNull TextView tvH,
      @NonNull TextView tvM, @NonNull TextView tvMS, @NonNull TextView tvNotice,
      @NonNull TextView tvOpen, @NonNull TextView tvOpenStore, @NonNull TextView tvS,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.actionbarLayout = actionbarLayout;
    this.imgExecute = imgExecute;
    this.imgLogo = imgLogo;
    this.imgLogo2 = imgLogo2;
    this.llExecute = llExecute;
    this.tvDetail = tvDetail;
    this.tvExecute = tvExecute;
    this.tvH = tvH;
    this.tvM = tvM;
    this.tvMS = tvMS;
    this.tvNotice = tvNotice;
    this.tvOpen = tvOpen;
    this.tvOpenStore = tvOpenStore;
    this.tvS = tvS;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppingActivityOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false. The root is left detached, and layout_ attributes on it have
    // no parent type to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoppingActivityOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attaching is left to the explicit addView
    // below.
    View root = inflater.inflate(R.layout.shopping_activity_order, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true. A null parent then throws a
      // NullPointerException, so callers asking to attach must supply one.
      parent.addView(root);
    }
    // Because bind runs after the attach, a missing view leaves the root already added to the
    // parent when the exception propagates.
    return bind(root);
  }

  @NonNull
  public static ShoppingActivityOrderBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      // Each id assignment precedes its lookup so the value left in id after a break is exactly
      // the id that was not found.
      id = R.id.actionbarLayout;
      // findViewById searches the root and its whole subtree. Its generic result is cast to the
      // declared type on assignment, so a view of an unrelated class throws a ClassCastException
      // here.
      ActionBarLayout actionbarLayout = rootView.findViewById(id);
      if (actionbarLayout == null) {
        break missingId;
      }

      id = R.id.imgExecute;
      ImageView imgExecute = rootView.findViewById(id);
      if (imgExecute == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = rootView.findViewById(id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.imgLogo2;
      ImageView imgLogo2 = rootView.findViewById(id);
      if (imgLogo2 == null) {
        break missingId;
      }

      id = R.id.llExecute;
      LinearLayout llExecute = rootView.findViewById(id);
      if (llExecute == null) {
        break missingId;
      }

      id = R.id.tvDetail;
      TextView tvDetail = rootView.findViewById(id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tvExecute;
      TextView tvExecute = rootView.findViewById(id);
      if (tvExecute == null) {
        break missingId;
      }

      // tvH, tvM, tvMS and tvS are checked in that order. If tvM and tvS are both absent, the
      // message names tvM, the first one reached.
      id = R.id.tvH;
      TextView tvH = rootView.findViewById(id);
      if (tvH == null) {
        break missingId;
      }

      id = R.id.tvM;
      TextView tvM = rootView.findViewById(id);
      if (tvM == null) {
        break missingId;
      }

      id = R.id.tvMS;
      TextView tvMS = rootView.findViewById(id);
      if (tvMS == null) {
        break missingId;
      }

      id = R.id.tvNotice;
      TextView tvNotice = rootView.findViewById(id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tvOpen;
      TextView tvOpen = rootView.findViewById(id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.tvOpenStore;
      TextView tvOpenStore = rootView.findViewById(id);
      if (tvOpenStore == null) {
        break missingId;
      }

      id = R.id.tvS;
      TextView tvS = rootView.findViewById(id);
      if (tvS == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every lookup has passed, so a root of another
      // class fails here and not at an earlier step.
      return new ShoppingActivityOrderBinding((LinearLayout) rootView, actionbarLayout, imgExecute,
          imgLogo, imgLogo2, llExecute, tvDetail, tvExecute, tvH, tvM, tvMS, tvNotice, tvOpen,
          tvOpenStore, tvS, tvTime);
    }
    // The resource name has the package:type/entry form, which lets the message identify the view
    // as the resources declare it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
