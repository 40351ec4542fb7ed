/*
 * Gives typed access to the eleven required views of the activity_footprint_edit layout, which
 * mixes plain TextViews with Material chip groups, text inputs and a toolbar. inflate builds the
 * tree and passes its root to bind. bind resolves each id in a fixed order, then calls the private
 * constructor, so a finished instance holds no null view. The first missing id aborts binding with
 * an exception naming it, instead of returning a partly filled object.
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
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.solnotro.kiddaily.R;

public final class ActivityFootprintEditBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the view it is given to CoordinatorLayout, so the layout's
     * root element must be of that type.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final TextView btnClearLink;

    @NonNull
    public final TextView btnLinkRecord;

    @NonNull
    public final TextView btnPickTime;

    @NonNull
    public final TextView btnSave;

    /**
     * chipKind and chipRecentPlaces share the ChipGroup type and differ only by id. If their ids
     * were swapped in the layout, bind would still succeed and raise no error.
     */
    @NonNull
    public final ChipGroup chipKind;

    @NonNull
    public final ChipGroup chipRecentPlaces;

    /**
     * Each lookup result is typed as TextInputEditText, so the et_note and et_place ids must sit
     * on elements of that class, or bind throws a ClassCastException.
     */
    @NonNull
    public final TextInputEditText etNote;

    @NonNull
    public final TextInputEditText etPlace;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final TextView tvLinkSummary;

    @NonNull
    public final TextView tvTimeValue;

    /**
     * Private, so instances come only from bind once all eleven views are known to be present.
     */
    private ActivityFootprintEditBinding(@NonNull CoordinatorLayout rootView,
            @NonNull TextView btnClearLink, @NonNull TextView btnLinkRecord,
            @NonNull TextView btnPickTime, @NonNull TextView btnSave, @NonNull ChipGroup chipKind,
            @NonNull ChipGroup chipRecentPlaces, @NonNull TextInputEditText etNote,
            @NonNull TextInputEditText etPlace, @NonNull MaterialToolbar toolbar,
            @NonNull TextView tvLinkSummary, @NonNull TextView tvTimeValue) {
        this.rootView = rootView;
        this.btnClearLink = btnClearLink;
        this.btnLinkRecord = btnLinkRecord;
        this.btnPickTime = btnPickTime;
        this.btnSave = btnSave;
        this.chipKind = chipKind;
        this.chipRecentPlaces = chipRecentPlaces;
        this.etNote = etNote;
        this.etPlace = etPlace;
        this.toolbar = toolbar;
        this.tvLinkSummary = tvLinkSummary;
        this.tvTimeValue = tvTimeValue;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFootprintEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, leaving the root detached from any view
        // hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFootprintEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false so the inflater returns the layout root. Passing true would return
        // parent, and bind would search the wrong view.
        View root = inflater.inflate(R.layout.activity_footprint_edit, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it without a
        // check.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding follows the attach, so a missing-view exception leaves root already added to
        // parent.
        return bind(root);
    }

    @NonNull
    public static ActivityFootprintEditBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported in the exception below.
        int id;
        // The search stops at the first absent id in alphabetical order. Example: with
        // chip_recent_places absent, btn_clear_link through chip_kind resolve, id becomes
        // R.id.chip_recent_places, the break fires, and et_note is never looked up.
        missingId: {
            id = R.id.btn_clear_link;
            TextView btnClearLink = ViewBindings.findChildViewById(rootView, id);
            if (btnClearLink == null) {
                break missingId;
            }

            id = R.id.btn_link_record;
            TextView btnLinkRecord = ViewBindings.findChildViewById(rootView, id);
            if (btnLinkRecord == null) {
                break missingId;
            }

            id = R.id.btn_pick_time;
            TextView btnPickTime = ViewBindings.findChildViewById(rootView, id);
            if (btnPickTime == null) {
                break missingId;
            }

            id = R.id.btn_save;
            TextView btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.chip_kind;
            ChipGroup chipKind = ViewBindings.findChildViewById(rootView, id);
            if (chipKind == null) {
                break missingId;
            }

            id = R.id.chip_recent_places;
            ChipGroup chipRecentPlaces = ViewBindings.findChildViewById(rootView, id);
            if (chipRecentPlaces == null) {
                break missingId;
            }

            id = R.id.et_note;
            TextInputEditText etNote = ViewBindings.findChildViewById(rootView, id);
            if (etNote == null) {
                break missingId;
            }

            id = R.id.et_place;
            TextInputEditText etPlace = ViewBindings.findChildViewById(rootView, id);
            if (etPlace == null) {
                break missingId;
            }

            // R.id.toolbar is also used by the other footprint layouts. The search covers only
            // this rootView's descendants, so it finds this layout's toolbar.
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_link_summary;
            TextView tvLinkSummary = ViewBindings.findChildViewById(rootView, id);
            if (tvLinkSummary == null) {
                break missingId;
            }

            id = R.id.tv_time_value;
            TextView tvTimeValue = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeValue == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeed. If rootView is not a
            // CoordinatorLayout, a ClassCastException is thrown here instead of the missing-view
            // exception.
            return new ActivityFootprintEditBinding((CoordinatorLayout) rootView, btnClearLink,
                    btnLinkRecord, btnPickTime, btnSave, chipKind, chipRecentPlaces, etNote, etPlace,
                    toolbar, tvLinkSummary, tvTimeValue);
        }
        // Turns the id left from the failed lookup into its package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
