/*
 * Builds a screen from R.layout.activity_secondary_fragment that has a back TextView, a title
 * TextView and a FrameLayout with the ID fragment_host. inflate creates the tree and passes its
 * root to bind. bind finds the three child views by ID and throws a NullPointerException naming
 * the first one that is missing. Otherwise it returns a binding whose root is the inflated
 * FrameLayout.
 */
package com.solnotro.kiddaily.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotro.kiddaily.R;

public final class ActivitySecondaryFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final FrameLayout fragmentHost;

  @NonNull
  public final TextView tvTitle;

  private ActivitySecondaryFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnBack, @NonNull FrameLayout fragmentHost, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.fragmentHost = fragmentHost;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySecondaryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root, so the caller must attach it, for example by passing getRoot() to
    // setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecondaryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root while still letting a non-null
    // parent supply layout params. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_secondary_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecondaryFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so when a check breaks out, id names the first view in
    // this order that was not found.
    missingId: {
      id = R.id.btn_back;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.fragment_host;
      FrameLayout fragmentHost = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHost == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivitySecondaryFragmentBinding((FrameLayout) rootView, btnBack, fragmentHost,
          tvTitle);
    }
    // Converts the numeric ID to its resource name. For example, a missing fragment_host produces
    // a name ending in id/fragment_host.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
