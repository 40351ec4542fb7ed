/*
 * Builds the multi-baby screen from R.layout.activity_multi_baby and keeps typed references to its
 * views. Either inflate is called, which creates the view tree and passes its root to bind, or
 * bind is called directly with a root that is already inflated. bind looks up eight required child
 * views by ID and returns a binding only when every one of them is found. If any view is absent,
 * it throws a NullPointerException that names the ID of that view.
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

public final class ActivityMultiBabyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llBabyEmpty;

  @NonNull
  public final LinearLayout llBabyList;

  @NonNull
  public final ScrollView scrollContent;

  @NonNull
  public final FrameLayout topBar;

  @NonNull
  public final TextView tvTitle;

  private ActivityMultiBabyBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout bottomBar,
      @NonNull TextView btnAdd, @NonNull ImageView ivBack, @NonNull LinearLayout llBabyEmpty,
      @NonNull LinearLayout llBabyList, @NonNull ScrollView scrollContent,
      @NonNull FrameLayout topBar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.btnAdd = btnAdd;
    this.ivBack = ivBack;
    this.llBabyEmpty = llBabyEmpty;
    this.llBabyList = llBabyList;
    this.scrollContent = scrollContent;
    this.topBar = topBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMultiBabyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root gets no layout params from a parent until
    // some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMultiBabyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater still lets a non-null parent supply layout params, while the
    // attaching itself happens in the addView below. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_multi_baby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMultiBabyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so a break from any check leaves id holding
    // the ID of the view that was not found. When several views are absent, only the first in this
    // order is reported.
    missingId: {
      id = R.id.bottom_bar;
      // findChildViewById searches below the root and does not match the root itself.
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.btn_add;
      TextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_baby_empty;
      LinearLayout llBabyEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llBabyEmpty == null) {
        break missingId;
      }

      id = R.id.ll_baby_list;
      LinearLayout llBabyList = ViewBindings.findChildViewById(rootView, id);
      if (llBabyList == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      ScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.top_bar;
      FrameLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityMultiBabyBinding((FrameLayout) rootView, bottomBar, btnAdd, ivBack,
          llBabyEmpty, llBabyList, scrollContent, topBar, tvTitle);
    }
    // Turns the numeric ID into its resource name for the message. For example, if ll_baby_list is
    // missing, the message ends with a name ending in id/ll_baby_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
