/*
 * Binds a LinearLayout-rooted layout made of an ActionBarLayout and a FrameLayout content area.
 * Both inflate overloads inflate unattached, add the view to parent only when asked, then call
 * bind. bind requires both children by id and throws naming the first absent one. rootLayout is
 * not looked up but is the root itself, so rootView and rootLayout are one object.
 */
package com.lanvevio.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvevio.base.lib.widget.ActionBarLayout;
import com.lanvevio.baseui.R;

@SuppressWarnings("all")
public final class BaseActivityFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ActionBarLayout actionbarLayout;

    @NonNull
    public final FrameLayout contentLayout;

    @NonNull
    public final LinearLayout rootLayout;

    private BaseActivityFragmentBinding(@NonNull LinearLayout rootView,
                                        @NonNull ActionBarLayout actionbarLayout, @NonNull FrameLayout contentLayout,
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
    public static BaseActivityFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseActivityFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent, if given, only supplies layout params here. Attaching is done after inflating,
        // so attachToParent with a null parent throws in addView.
        View root = inflater.inflate(R.layout.base_activity_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseActivityFragmentBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups run in a fixed order, actionbarLayout then content_layout, and id is updated
        // before each, so a break leaves it on the missing view's id.
        missingId: {
            id = R.id.actionbarLayout;
            ActionBarLayout actionbarLayout = rootView.findViewById(id);
            if (actionbarLayout == null) {
                break missingId;
            }

            id = R.id.content_layout;
            FrameLayout contentLayout = rootView.findViewById(id);
            if (contentLayout == null) {
                break missingId;
            }

            // This is a cast, not a lookup: it throws ClassCastException if the root is not a
            // LinearLayout, and the same cast repeats for rootView below.
            LinearLayout rootLayout = (LinearLayout) rootView;

            return new BaseActivityFragmentBinding((LinearLayout) rootView, actionbarLayout,
                    contentLayout, rootLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
