/*
 * Binds the activity_footprint_detail layout to typed fields. inflate builds the view tree, and
 * bind resolves seven required ids under its CoordinatorLayout root before constructing the
 * instance, so every public view field is non-null once an instance exists. The first id not
 * found, in bind's fixed order, aborts binding with an exception that names it.
 */
package com.solnotro.kiddaily.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.solnotro.kiddaily.R;

public final class ActivityFootprintDetailBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the view it receives to CoordinatorLayout, so the layout's
     * top element must be of that type.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final TextView btnDelete;

    @NonNull
    public final TextView btnEdit;

    /**
     * The lookup in bind is typed from this declaration, so a non-MaterialToolbar element under
     * this id fails there with a ClassCastException.
     */
    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final TextView tvDetailMeta;

    @NonNull
    public final TextView tvDetailNote;

    @NonNull
    public final TextView tvDetailPlace;

    @NonNull
    public final TextView tvDetailRecord;

    /**
     * Private, so the only way to get an instance is through bind, after all seven views have been
     * checked.
     */
    private ActivityFootprintDetailBinding(@NonNull CoordinatorLayout rootView,
            @NonNull TextView btnDelete, @NonNull TextView btnEdit, @NonNull MaterialToolbar toolbar,
            @NonNull TextView tvDetailMeta, @NonNull TextView tvDetailNote,
            @NonNull TextView tvDetailPlace, @NonNull TextView tvDetailRecord) {
        this.rootView = rootView;
        this.btnDelete = btnDelete;
        this.btnEdit = btnEdit;
        this.toolbar = toolbar;
        this.tvDetailMeta = tvDetailMeta;
        this.tvDetailNote = tvDetailNote;
        this.tvDetailPlace = tvDetailPlace;
        this.tvDetailRecord = tvDetailRecord;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFootprintDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFootprintDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater returning the layout root rather than parent, so bind
        // below receives the correct view whether or not attaching follows.
        View root = inflater.inflate(R.layout.activity_footprint_detail, parent, false);
        // A true flag needs a non-null parent. The one-argument inflate avoids this by always
        // passing false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFootprintDetailBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported in the exception below.
        int id;
        // btn_delete is tried first and tv_detail_record last. For example, with btn_edit absent,
        // btn_delete resolves, id is set to R.id.btn_edit, and the break fires before toolbar is
        // looked up.
        missingId: {
            id = R.id.btn_delete;
            TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.btn_edit;
            TextView btnEdit = ViewBindings.findChildViewById(rootView, id);
            if (btnEdit == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_detail_meta;
            TextView tvDetailMeta = ViewBindings.findChildViewById(rootView, id);
            if (tvDetailMeta == null) {
                break missingId;
            }

            id = R.id.tv_detail_note;
            TextView tvDetailNote = ViewBindings.findChildViewById(rootView, id);
            if (tvDetailNote == null) {
                break missingId;
            }

            id = R.id.tv_detail_place;
            TextView tvDetailPlace = ViewBindings.findChildViewById(rootView, id);
            if (tvDetailPlace == null) {
                break missingId;
            }

            id = R.id.tv_detail_record;
            TextView tvDetailRecord = ViewBindings.findChildViewById(rootView, id);
            if (tvDetailRecord == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeed.
            return new ActivityFootprintDetailBinding((CoordinatorLayout) rootView, btnDelete,
                    btnEdit, toolbar, tvDetailMeta, tvDetailNote, tvDetailPlace, tvDetailRecord);
        }
        // Turns the failed id into its full package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
