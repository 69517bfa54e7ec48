/*
 * Binds the views of the mine_fragment_home layout to typed public fields so callers can reach
 * them without their own lookups. A caller can inflate the layout through either inflate method,
 * and both end in bind. A caller can also pass an already inflated tree straight to bind. bind
 * looks up each required id under the given root in a fixed order. It stops at the first absent id
 * and throws with that id's resource name; when every view is present it hands them all to the
 * private constructor, the only place the final fields are set. The root must be a LinearLayout,
 * because bind casts it to one.
 */
package com.gallenia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanvevio.base.lib.widget.MyShapeableImageView;
import com.gallenia.android.R;

/**
 * Instances come only from bind, because the constructor is private, and every field is final. A
 * binding therefore keeps the view objects it found at bind time, even if the hierarchy is later
 * rebuilt.
 */
public final class MineFragmentHomeBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot, which narrows ViewBinding's View return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up as a RelativeLayout. If the view with this id is of an unrelated class, the
   * assignment in bind throws a ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final RelativeLayout actionbarLayout;

  @NonNull
  public final ConstraintLayout clShareEnter;

  @NonNull
  public final MyShapeableImageView imgHead;

  @NonNull
  public final ImageView imgShareEnter;

  /**
   * This is the root view itself, cast in bind, not a child found by id, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final ConstraintLayout llService;

  @NonNull
  public final LinearLayout llTabItem;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final RelativeLayout rlMoney;

  @NonNull
  public final TextView tvAuthenticate;

  @NonNull
  public final TextView tvCallServer;

  @NonNull
  public final TextView tvCooperation;

  @NonNull
  public final TextView tvDotNumber;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvMineService;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvMoneyTitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRockTime;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvShopping;

  @NonNull
  public final TextView tvShoppingNotice;

  @NonNull
  public final TextView tvStar;

  @NonNull
  public final TextView tvWithdraw;

  /**
   * Only stores references and runs no checks of its own, so the non-null guarantee on every field
   * rests on bind's lookups.
   */
  private MineFragmentHomeBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout actionbarLayout, @NonNull ConstraintLayout clShareEnter,
      @NonNull MyShapeableImageView imgHead, @NonNull ImageView imgShareEnter,
      @NonNull LinearLayout llRoot, @NonNull ConstraintLayout llService,
      @NonNull LinearLayout llTabItem, @NonNull RelativeLayout rlHead, @NonNull RelativeLayout rlMoney,
      @NonNull TextView tvAuthenticate, @NonNull TextView tvCallServer,
      @NonNull TextView tvCooperation, @NonNull TextView tvDotNumber, @NonNull TextView tvFeedback,
      @NonNull TextView tvMineService, @NonNull TextView tvMoney, @NonNull TextView tvMoneyTitle,
      @NonNull TextView tvName, @NonNull TextView tvRockTime, @NonNull TextView tvSetting,
      @NonNull TextView tvShopping, @NonNull TextView tvShoppingNotice, @NonNull TextView tvStar,
      @NonNull TextView tvWithdraw) {
    this.rootView = rootView;
    this.actionbarLayout = actionbarLayout;
    this.clShareEnter = clShareEnter;
    this.imgHead = imgHead;
    this.imgShareEnter = imgShareEnter;
    this.llRoot = llRoot;
    this.llService = llService;
    this.llTabItem = llTabItem;
    this.rlHead = rlHead;
    this.rlMoney = rlMoney;
    this.tvAuthenticate = tvAuthenticate;
    this.tvCallServer = tvCallServer;
    this.tvCooperation = tvCooperation;
    this.tvDotNumber = tvDotNumber;
    this.tvFeedback = tvFeedback;
    this.tvMineService = tvMineService;
    this.tvMoney = tvMoney;
    this.tvMoneyTitle = tvMoneyTitle;
    this.tvName = tvName;
    this.tvRockTime = tvRockTime;
    this.tvSetting = tvSetting;
    this.tvShopping = tvShopping;
    this.tvShoppingNotice = tvShoppingNotice;
    this.tvStar = tvStar;
    this.tvWithdraw = tvWithdraw;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's own layout_ attributes get no container to build
    // layout params from. The result is attached nowhere, and the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching. The parent is given only so the
    // inflater can build the root's layout params for that parent's type, and the attach is done
    // by hand below.
    View root = inflater.inflate(R.layout.mine_fragment_home, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws a NullPointerException, so a
      // parent is required in that case.
      parent.addView(root);
    }
    // bind runs after the attach. If a view is missing, the root is already inside the parent when
    // the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static MineFragmentHomeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      // id is assigned before each lookup so that, when a break is taken, it still holds the id
      // that was not found. Because the lookups run in this order, a layout missing both tvName
      // and tvStar reports tvName.
      id = R.id.actionbarLayout;
      // findViewById searches rootView itself and all of its descendants, so a view with this id
      // nested at any depth below the root satisfies the check.
      RelativeLayout actionbarLayout = rootView.findViewById(id);
      if (actionbarLayout == null) {
        break missingId;
      }

      id = R.id.clShareEnter;
      ConstraintLayout clShareEnter = rootView.findViewById(id);
      if (clShareEnter == null) {
        break missingId;
      }

      id = R.id.imgHead;
      MyShapeableImageView imgHead = rootView.findViewById(id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.imgShareEnter;
      ImageView imgShareEnter = rootView.findViewById(id);
      if (imgShareEnter == null) {
        break missingId;
      }

      // There is no lookup here; the root is cast directly. A root that is not a LinearLayout
      // fails with a ClassCastException at this point, after the first four lookups have already
      // succeeded.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.llService;
      ConstraintLayout llService = rootView.findViewById(id);
      if (llService == null) {
        break missingId;
      }

      id = R.id.llTabItem;
      LinearLayout llTabItem = rootView.findViewById(id);
      if (llTabItem == null) {
        break missingId;
      }

      id = R.id.rlHead;
      RelativeLayout rlHead = rootView.findViewById(id);
      if (rlHead == null) {
        break missingId;
      }

      id = R.id.rlMoney;
      RelativeLayout rlMoney = rootView.findViewById(id);
      if (rlMoney == null) {
        break missingId;
      }

      id = R.id.tvAuthenticate;
      TextView tvAuthenticate = rootView.findViewById(id);
      if (tvAuthenticate == null) {
        break missingId;
      }

      id = R.id.tvCallServer;
      TextView tvCallServer = rootView.findViewById(id);
      if (tvCallServer == null) {
        break missingId;
      }

      id = R.id.tvCooperation;
      TextView tvCooperation = rootView.findViewById(id);
      if (tvCooperation == null) {
        break missingId;
      }

      id = R.id.tvDotNumber;
      TextView tvDotNumber = rootView.findViewById(id);
      if (tvDotNumber == null) {
        break missingId;
      }

      id = R.id.tvFeedback;
      TextView tvFeedback = rootView.findViewById(id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tvMineService;
      TextView tvMineService = rootView.findViewById(id);
      if (tvMineService == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvMoneyTitle;
      TextView tvMoneyTitle = rootView.findViewById(id);
      if (tvMoneyTitle == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRockTime;
      TextView tvRockTime = rootView.findViewById(id);
      if (tvRockTime == null) {
        break missingId;
      }

      id = R.id.tvSetting;
      TextView tvSetting = rootView.findViewById(id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tvShopping;
      TextView tvShopping = rootView.findViewById(id);
      if (tvShopping == null) {
        break missingId;
      }

      id = R.id.tvShoppingNotice;
      TextView tvShoppingNotice = rootView.findViewById(id);
      if (tvShoppingNotice == null) {
        break missingId;
      }

      id = R.id.tvStar;
      TextView tvStar = rootView.findViewById(id);
      if (tvStar == null) {
        break missingId;
      }

      id = R.id.tvWithdraw;
      TextView tvWithdraw = rootView.findViewById(id);
      if (tvWithdraw == null) {
        break missingId;
      }

      // rootView goes in both as the private root and as llRoot, so those two
      // fields refer to the same view.
      return new MineFragmentHomeBinding((LinearLayout) rootView, actionbarLayout, clShareEnter,
          imgHead, imgShareEnter, llRoot, llService, llTabItem, rlHead, rlMoney, tvAuthenticate,
          tvCallServer, tvCooperation, tvDotNumber, tvFeedback, tvMineService, tvMoney, tvMoneyTitle,
          tvName, tvRockTime, tvSetting, tvShopping, tvShoppingNotice, tvStar, tvWithdraw);
    }
    // getResourceName returns the full name in the package:type/entry form, so the message names
    // the view as the resources declare it.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null lets callers use bind's @NonNull result without a check.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
