/*
 * Binds a FrameLayout-rooted layout that pairs an ActionBarLayout with a MySmartRefreshLayout
 * content view. inflate leaves attaching to this class, then bind resolves the two children by id,
 * stopping at the first one missing. bind reuses the root itself as rootLayout, so rootView and
 * rootLayout are the same FrameLayout.
 */
package com.lanvevio.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvevio.base.lib.widget.ActionBarLayout;
import com.lanvevio.base.lib.widget.MySmartRefreshLayout;
import com.lanvevio.baseui.R;

@SuppressWarnings("all")
public final class BaseActivityFrameBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ActionBarLayout actionbarLayout;

    @NonNull
    public final MySmartRefreshLayout contentLayout;

    @NonNull
    public final FrameLayout rootLayout;

    private BaseActivityFrameBinding(@NonNull FrameLayout rootView,
                                     @NonNull ActionBarLayout actionbarLayout,
                                     @NonNull MySmartRefreshLayout contentLayout,
                                     @NonNull FrameLayout rootLayout) {
        this.rootView = rootView;
        this.actionbarLayout = actionbarLayout;
        this.contentLayout = contentLayout;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BaseActivityFrameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseActivityFrameBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches. The add below runs only when attachToParent is true and
        // then needs a non-null parent.
        View root = inflater.inflate(R.layout.base_activity_frame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseActivityFrameBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each break skips straight to the error path with id still set to the lookup that failed.
        // When both views are found, the block returns and the throw is never reached.
        missingId: {
            id = R.id.actionbarLayout;
            ActionBarLayout actionbarLayout = rootView.findViewById(id);
            if (actionbarLayout == null) {
                break missingId;
            }

            id = R.id.content_layout;
            // The typed assignment casts the found view, so a view with this id that is not a
            // MySmartRefreshLayout throws ClassCastException.
            MySmartRefreshLayout contentLayout = rootView.findViewById(id);
            if (contentLayout == null) {
                break missingId;
            }

            FrameLayout rootLayout = (FrameLayout) rootView;

            return new BaseActivityFrameBinding((FrameLayout) rootView, actionbarLayout,
                    contentLayout, rootLayout);
        }
        // The message uses the full resource name, e.g. the entry for content_layout when only
        // that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
