/*
 * View binding for the base_recyclerview layout, whose root is itself the refresh layout. inflate
 * builds the tree and bind looks up only the recycler view by id.
 */
package com.lanvevio.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanvevio.base.R;
import com.lanvevio.base.lib.widget.MySmartRefreshLayout;

public final class BaseRecyclerviewBinding implements ViewBinding {
    @NonNull
    private final MySmartRefreshLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MySmartRefreshLayout refreshLayout;

    private BaseRecyclerviewBinding(@NonNull MySmartRefreshLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull MySmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public MySmartRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BaseRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and adds the view manually. When attachToParent is true, parent must
        // not be null.
        View root = inflater.inflate(R.layout.base_recyclerview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseRecyclerviewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This is the only view found by id. If it is absent, the code breaks out and throws
            // with its resource name.
            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // The refresh layout is the root view itself, so rootView and refreshLayout hold the
            // same object. A root of another type throws ClassCastException.
            MySmartRefreshLayout refreshLayout = (MySmartRefreshLayout) rootView;

            return new BaseRecyclerviewBinding((MySmartRefreshLayout) rootView, recyclerView,
                    refreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
