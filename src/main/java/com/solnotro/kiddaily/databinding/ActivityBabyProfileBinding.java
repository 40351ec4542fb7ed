/*
 * Wraps one inflated activity_baby_profile tree and hands out typed references to its views, so
 * callers need no id lookups of their own. Control runs from inflate, which builds the tree, into
 * bind, which resolves every required id under the root and only then calls the private
 * constructor. As a result an instance never holds a null view. A missing id instead ends binding
 * with an exception naming it. Nothing is shared between instances: each one keeps the views of
 * the single tree it was built from.
 */
package com.solnotro.kiddaily.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotro.kiddaily.R;
import com.solnotro.kiddaily.ui.widget.FieldInputView;
import com.solnotro.kiddaily.ui.widget.SegmentedControlView;

public final class ActivityBabyProfileBinding implements ViewBinding {
    /**
     * Kept private and handed out through getRoot. bind casts the view it is given to
     * LinearLayout, so the layout's top element must be of that type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout bottomBar;

    @NonNull
    public final TextView btnSave;

    @NonNull
    public final FieldInputView fieldBirth;

    @NonNull
    public final FieldInputView fieldHeight;

    @NonNull
    public final FieldInputView fieldNickname;

    @NonNull
    public final FieldInputView fieldWeight;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ScrollView scrollContent;

    /**
     * Custom widgets are resolved the same way as platform views. The generic lookup takes its
     * type from the variable declared in bind, so an element of another class under this id fails
     * there with a ClassCastException.
     */
    @NonNull
    public final SegmentedControlView segmentGender;

    @NonNull
    public final FrameLayout topBar;

    @NonNull
    public final TextView tvAvatarHint;

    @NonNull
    public final TextView tvBirthInfo;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind, which has already checked every argument against
     * null.
     */
    private ActivityBabyProfileBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout bottomBar, @NonNull TextView btnSave,
            @NonNull FieldInputView fieldBirth, @NonNull FieldInputView fieldHeight,
            @NonNull FieldInputView fieldNickname, @NonNull FieldInputView fieldWeight,
            @NonNull ImageView ivAvatar, @NonNull ImageView ivBack,
            @NonNull ScrollView scrollContent, @NonNull SegmentedControlView segmentGender,
            @NonNull FrameLayout topBar, @NonNull TextView tvAvatarHint,
            @NonNull TextView tvBirthInfo, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.bottomBar = bottomBar;
        this.btnSave = btnSave;
        this.fieldBirth = fieldBirth;
        this.fieldHeight = fieldHeight;
        this.fieldNickname = fieldNickname;
        this.fieldWeight = fieldWeight;
        this.ivAvatar = ivAvatar;
        this.ivBack = ivBack;
        this.scrollContent = scrollContent;
        this.segmentGender = segmentGender;
        this.topBar = topBar;
        this.tvAvatarHint = tvAvatarHint;
        this.tvBirthInfo = tvBirthInfo;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBabyProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, nothing is attached and the root gets no LayoutParams generated by a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBabyProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false, even when attaching. With true, the inflater would return the
        // parent instead of the layout root, and bind would be handed the wrong view.
        View root = inflater.inflate(R.layout.activity_baby_profile, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the attach, so if a required view is missing, the exception is thrown
        // with root already added to parent.
        return bind(root);
    }

    @NonNull
    public static ActivityBabyProfileBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported in the exception below.
        int id;
        // Lookups run in a fixed order, alphabetical by id name, and stop at the first absent
        // view, so only one id is ever reported. Example: with field_height and tv_title both
        // absent, bottom_bar, btn_save and field_birth resolve, id becomes R.id.field_height, the
        // break fires, and the message names field_height.
        missingId: {
            id = R.id.bottom_bar;
            // findChildViewById searches the root's descendants and returns null instead of
            // throwing when the id is absent; every check below relies on that.
            LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }

            id = R.id.btn_save;
            TextView btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.field_birth;
            FieldInputView fieldBirth = ViewBindings.findChildViewById(rootView, id);
            if (fieldBirth == null) {
                break missingId;
            }

            id = R.id.field_height;
            FieldInputView fieldHeight = ViewBindings.findChildViewById(rootView, id);
            if (fieldHeight == null) {
                break missingId;
            }

            id = R.id.field_nickname;
            FieldInputView fieldNickname = ViewBindings.findChildViewById(rootView, id);
            if (fieldNickname == null) {
                break missingId;
            }

            id = R.id.field_weight;
            FieldInputView fieldWeight = ViewBindings.findChildViewById(rootView, id);
            if (fieldWeight == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.scroll_content;
            ScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
            if (scrollContent == null) {
                break missingId;
            }

            id = R.id.segment_gender;
            SegmentedControlView segmentGender = ViewBindings.findChildViewById(rootView, id);
            if (segmentGender == null) {
                break missingId;
            }

            id = R.id.top_bar;
            FrameLayout topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.tv_avatar_hint;
            TextView tvAvatarHint = ViewBindings.findChildViewById(rootView, id);
            if (tvAvatarHint == null) {
                break missingId;
            }

            id = R.id.tv_birth_info;
            TextView tvBirthInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvBirthInfo == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after all fourteen lookups succeed. If rootView itself is not a
            // LinearLayout, the cast throws a ClassCastException here rather than the missing-view
            // exception.
            return new ActivityBabyProfileBinding((LinearLayout) rootView, bottomBar, btnSave,
                    fieldBirth, fieldHeight, fieldNickname, fieldWeight, ivAvatar, ivBack,
                    scrollContent, segmentGender, topBar, tvAvatarHint, tvBirthInfo, tvTitle);
        }
        // id still holds the value set just before the failed lookup. getResourceName turns it
        // into a package:type/entry string, which ends in id/field_height in the example above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
