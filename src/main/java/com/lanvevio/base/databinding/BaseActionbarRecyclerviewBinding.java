/*
 * View binding for the base_actionbar_recyclerview layout. inflate builds the view tree and hands
 * it to bind. bind finds the action bar, recycler view and refresh layout by id, then wraps them
 * with the LinearLayout root.
 */
package com.lanvevio.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanvevio.base.R;
import com.lanvevio.base.lib.widget.ActionBarLayout;
import com.lanvevio.base.lib.widget.MySmartRefreshLayout;

public final class BaseActionbarRecyclerviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ActionBarLayout actionbarLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MySmartRefreshLayout refreshLayout;

    private BaseActionbarRecyclerviewBinding(@NonNull LinearLayout rootView,
            @NonNull ActionBarLayout actionbarLayout, @NonNull RecyclerView recyclerView,
            @NonNull MySmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.actionbarLayout = actionbarLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BaseActionbarRecyclerviewBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes in the XML have nothing to resolve
        // against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseActionbarRecyclerviewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the view afterwards. When attachToParent is true,
        // parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.base_actionbar_recyclerview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseActionbarRecyclerviewBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before calling findViewById. A break therefore leaves id naming the
        // first missing view, which the exception message below reports by resource name.
        missingId: {
            id = R.id.actionbarLayout;
            ActionBarLayout actionbarLayout = rootView.findViewById(id);
            if (actionbarLayout == null) {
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

            // The cast expects the root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new BaseActionbarRecyclerviewBinding((LinearLayout) rootView, actionbarLayout,
                    recyclerView, refreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
