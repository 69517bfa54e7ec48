/*
 * Binds a LinearLayout-rooted layout holding an ActionBarLayout and a MySmartRefreshLayout content
 * view. inflate delegates to bind after optional manual attaching. bind finds both children by id
 * and throws with the name of the first one absent. It casts the root for both rootView and
 * rootLayout, which therefore point at one view.
 */
package com.lanvevio.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvevio.base.lib.widget.ActionBarLayout;
import com.lanvevio.base.lib.widget.MySmartRefreshLayout;
import com.lanvevio.baseui.R;

@SuppressWarnings("all")
public final class BaseActivityLinearBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ActionBarLayout actionbarLayout;

    @NonNull
    public final MySmartRefreshLayout contentLayout;

    @NonNull
    public final LinearLayout rootLayout;

    private BaseActivityLinearBinding(@NonNull LinearLayout rootView,
                                      @NonNull ActionBarLayout actionbarLayout,
                                      @NonNull MySmartRefreshLayout contentLayout,
                                      @NonNull LinearLayout rootLayout) {
        this.rootView = rootView;
        this.actionbarLayout = actionbarLayout;
        this.contentLayout = contentLayout;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BaseActivityLinearBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseActivityLinearBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, yet parent still lends layout params.
        // Attaching is then done by hand, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.base_activity_linear, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseActivityLinearBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id tracks the current lookup so the code after the block can report it. Example: a
        // layout missing actionbarLayout breaks at the first check and never looks up
        // content_layout.
        missingId: {
            id = R.id.actionbarLayout;
            ActionBarLayout actionbarLayout = rootView.findViewById(id);
            if (actionbarLayout == null) {
                break missingId;
            }

            id = R.id.content_layout;
            // Found views are cast by assignment, so a content_layout of another class fails with
            // ClassCastException rather than the missing-view error.
            MySmartRefreshLayout contentLayout = rootView.findViewById(id);
            if (contentLayout == null) {
                break missingId;
            }

            // rootLayout needs no lookup because it is the root: it cannot be absent, only of the
            // wrong type.
            LinearLayout rootLayout = (LinearLayout) rootView;

            return new BaseActivityLinearBinding((LinearLayout) rootView, actionbarLayout,
                    contentLayout, rootLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
