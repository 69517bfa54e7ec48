/*
 * Holds typed references to the views of the settings layout so screen code can use fields instead
 * of looking up IDs. The inflate overloads inflate R.layout.mine_activity_setting and hand the
 * root to bind, which is the single point where lookups happen. bind finds the eleven child views
 * in declaration order and returns an instance only if none is missing. It throws an exception
 * naming the first absent ID otherwise.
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
 * Instances come only from bind, since the constructor is private; fields are final and set once,
 * so a binding always reflects the view tree it was bound to.
 */
public final class MineActivitySettingBinding implements ViewBinding {
  /**
   * The root is stored as a LinearLayout because bind casts the passed view; getRoot hands back
   * this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBarLayout actionbarLayout;

  /**
   * MyShapeableImageView is a custom image class, and the lookup for imgHead in bind casts to it,
   * so the layout must declare that class for this ID.
   */
  @NonNull
  public final MyShapeableImageView imgHead;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvCache;

  @NonNull
  public final TextView tvCallServer;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvLoginOut;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvStar;

  @NonNull
  public final TextView tvVersion;

  /**
   * Assigns each argument to its field in order, with no validation; bind supplies only non-null
   * views.
   */
  private MineActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull ActionBarLayout actionbarLayout, @NonNull MyShapeableImageView imgHead,
      @NonNull TextView tvAgreement, @NonNull TextView tvCache, @NonNull TextView tvCallServer,
      @NonNull TextView tvFeedback, @NonNull TextView tvLoginOut, @NonNull TextView tvPrivacy,
      @NonNull TextView tvSize, @NonNull TextView tvStar, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.actionbarLayout = actionbarLayout;
    this.imgHead = imgHead;
    this.tvAgreement = tvAgreement;
    this.tvCache = tvCache;
    this.tvCallServer = tvCallServer;
    this.tvFeedback = tvFeedback;
    this.tvLoginOut = tvLoginOut;
    this.tvPrivacy = tvPrivacy;
    this.tvSize = tvSize;
    this.tvStar = tvStar;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, leaving the caller to place getRoot() into a
   * container.
   */
  @NonNull
  public static MineActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, even when a parent is given, so inflate returns the inflated root and
    // not the parent; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.mine_activity_setting, parent, false);
    // A true flag with a null parent throws on addView, so the two arguments must agree.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the eleven IDs one by one and never builds a partial binding: the return statement sits
   * inside the labeled block, after the last check.
   */
  @NonNull
  public static MineActivitySettingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.actionbarLayout;
      ActionBarLayout actionbarLayout = rootView.findViewById(id);
      if (actionbarLayout == null) {
        break missingId;
      }

      id = R.id.imgHead;
      // A view found under this ID whose class is not MyShapeableImageView fails the implicit cast
      // with ClassCastException, not through the missing-ID path.
      MyShapeableImageView imgHead = rootView.findViewById(id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      TextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvCache;
      TextView tvCache = rootView.findViewById(id);
      if (tvCache == null) {
        break missingId;
      }

      id = R.id.tvCallServer;
      TextView tvCallServer = rootView.findViewById(id);
      if (tvCallServer == null) {
        break missingId;
      }

      id = R.id.tvFeedback;
      TextView tvFeedback = rootView.findViewById(id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tvLoginOut;
      TextView tvLoginOut = rootView.findViewById(id);
      if (tvLoginOut == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      TextView tvPrivacy = rootView.findViewById(id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tvSize;
      TextView tvSize = rootView.findViewById(id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tvStar;
      TextView tvStar = rootView.findViewById(id);
      if (tvStar == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // Control gets here only after all eleven views were found; the cast of rootView can still
      // throw if the root is not a LinearLayout.
      return new MineActivitySettingBinding((LinearLayout) rootView, actionbarLayout, imgHead,
          tvAgreement, tvCache, tvCallServer, tvFeedback, tvLoginOut, tvPrivacy, tvSize, tvStar,
          tvVersion);
    }
    // Example: with tvCache missing, checks for actionbarLayout, imgHead and tvAgreement pass, id
    // stays R.id.tvCache, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
