/*
 * Binds the activity_footprint_pick_record layout, which has a LinearLayout root, to four typed
 * view fields. inflate builds the tree, and bind resolves each id before constructing the
 * instance, so none of the fields can be null. The first id not found aborts binding with an
 * exception that names it.
 */
package com.solnotro.kiddaily.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.solnotro.kiddaily.R;

public final class ActivityFootprintPickRecordBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the view it is given to LinearLayout, so the layout's top
     * element must be of that type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnGoRecords;

    /**
     * Bound here only as a view: this class sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView rvRecords;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final TextView tvPickEmpty;

    private ActivityFootprintPickRecordBinding(@NonNull LinearLayout rootView,
            @NonNull TextView btnGoRecords, @NonNull RecyclerView rvRecords,
            @NonNull MaterialToolbar toolbar, @NonNull TextView tvPickEmpty) {
        this.rootView = rootView;
        this.btnGoRecords = btnGoRecords;
        this.rvRecords = rvRecords;
        this.toolbar = toolbar;
        this.tvPickEmpty = tvPickEmpty;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFootprintPickRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFootprintPickRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value the layout root rather than parent, so bind gets
        // the correct view.
        View root = inflater.inflate(R.layout.activity_footprint_pick_record, parent, false);
        // A true attachToParent requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFootprintPickRecordBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported in the exception below.
        int id;
        // Four lookups run in order, alphabetical by id name. For example, with rv_records absent,
        // btn_go_records resolves, id becomes R.id.rv_records, and the break fires before toolbar
        // is looked up.
        missingId: {
            id = R.id.btn_go_records;
            TextView btnGoRecords = ViewBindings.findChildViewById(rootView, id);
            if (btnGoRecords == null) {
                break missingId;
            }

            id = R.id.rv_records;
            RecyclerView rvRecords = ViewBindings.findChildViewById(rootView, id);
            if (rvRecords == null) {
                break missingId;
            }

            // The id name is shared with other layouts, but the search covers only this root's
            // descendants.
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_pick_empty;
            TextView tvPickEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvPickEmpty == null) {
                break missingId;
            }

            // Reached only when all four views resolve. A non-LinearLayout rootView throws a
            // ClassCastException here.
            return new ActivityFootprintPickRecordBinding((LinearLayout) rootView, btnGoRecords,
                    rvRecords, toolbar, tvPickEmpty);
        }
        // Turns the id left from the failed lookup into its package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
