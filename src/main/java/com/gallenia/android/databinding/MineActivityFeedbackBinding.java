/*
 * Wraps the feedback layout in a typed holder so callers reach its views through fields instead of
 * repeated ID lookups. Either inflate overload inflates R.layout.mine_activity_feedback and passes
 * the root to bind. bind resolves every child view once, in a fixed order, and builds the holder
 * only when all of them are present. Otherwise it throws an exception naming the first ID it could
 * not find.
 */
package com.gallenia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvevio.base.lib.widget.ActionBarLayout;
import com.gallenia.android.R;

/**
 * The constructor is private, so bind is the only way to get an instance, and every public field
 * refers to a view that bind has already found under the root.
 */
public final class MineActivityFeedbackBinding implements ViewBinding {
  /**
   * bind casts the given view to LinearLayout, so a root of any other class fails with
   * ClassCastException before any instance exists.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBarLayout actionbarLayout;

  @NonNull
  public final EditText editText;

  /**
   * This field is separate from editText above: the two EditText fields come from distinct IDs,
   * editText and etInput.
   */
  @NonNull
  public final EditText etInput;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvLength;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvQQ;

  @NonNull
  public final TextView tvSubmit;

  /**
   * The constructor only stores references and does no checks, so callers must pass views already
   * confirmed non-null, as bind does.
   */
  private MineActivityFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull ActionBarLayout actionbarLayout, @NonNull EditText editText,
      @NonNull EditText etInput, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5,
      @NonNull TextView tvEmail, @NonNull TextView tvLength, @NonNull TextView tvPhone,
      @NonNull TextView tvQQ, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.actionbarLayout = actionbarLayout;
    this.editText = editText;
    this.etInput = etInput;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tvEmail = tvEmail;
    this.tvLength = tvLength;
    this.tvPhone = tvPhone;
    this.tvQQ = tvQQ;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes get no container to build layout params from,
   * and the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static MineActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so layout params can be built from it, but attach is false so inflate
    // returns the layout's own root rather than the parent; attaching happens separately below.
    View root = inflater.inflate(R.layout.mine_activity_feedback, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves thirteen views under rootView; findViewById also matches rootView itself and any
   * descendant. The first null result skips the constructor call and reaches the throw at the end.
   */
  @NonNull
  public static MineActivityFeedbackBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.actionbarLayout;
      // The return type is inferred from the variable, so a view with this ID but a different
      // class throws ClassCastException here instead of yielding null.
      ActionBarLayout actionbarLayout = rootView.findViewById(id);
      if (actionbarLayout == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.etInput;
      EditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = rootView.findViewById(id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView tv5 = rootView.findViewById(id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvLength;
      TextView tvLength = rootView.findViewById(id);
      if (tvLength == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvQQ;
      TextView tvQQ = rootView.findViewById(id);
      if (tvQQ == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // This line is reached only when all thirteen lookups returned non-null views.
      return new MineActivityFeedbackBinding((LinearLayout) rootView, actionbarLayout, editText,
          etInput, tv1, tv2, tv3, tv4, tv5, tvEmail, tvLength, tvPhone, tvQQ, tvSubmit);
    }
    // Example: if only tvPhone is absent, the first ten lookups pass, id still holds R.id.tvPhone,
    // and getResourceName turns it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception is used, so inflate and bind callers need no try/catch, and the
    // failure surfaces at the first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
