/*
 * Builds the onboarding screen from R.layout.activity_onboarding. Its LinearLayout root holds a
 * ViewPager2, a container for the dots and two TextView buttons. inflate creates the tree and
 * passes its root to bind. bind finds the four child views by ID and stops at the first one that
 * is missing with a NullPointerException naming it. Otherwise it returns a binding with every
 * field set.
 */
package com.solnotro.kiddaily.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.solnotro.kiddaily.R;

public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnOnboardNext;

  @NonNull
  public final TextView btnSkipOnboarding;

  @NonNull
  public final LinearLayout llOnboardDots;

  @NonNull
  public final ViewPager2 pagerOnboarding;

  /**
   * This is the same object as rootView. bind assigns it by casting the root rather than through
   * findChildViewById, because that call searches only below the root.
   */
  @NonNull
  public final LinearLayout rootOnboarding;

  private ActivityOnboardingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnOnboardNext, @NonNull TextView btnSkipOnboarding,
      @NonNull LinearLayout llOnboardDots, @NonNull ViewPager2 pagerOnboarding,
      @NonNull LinearLayout rootOnboarding) {
    this.rootView = rootView;
    this.btnOnboardNext = btnOnboardNext;
    this.btnSkipOnboarding = btnSkipOnboarding;
    this.llOnboardDots = llOnboardDots;
    this.pagerOnboarding = pagerOnboarding;
    this.rootOnboarding = rootOnboarding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree with no parent, leaving attachment to the caller, such as a setContentView
    // call with getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets a non-null parent provide layout params, and the
    // explicit addView below then attaches the root. If attachToParent is true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its ID to id before searching, so when a check breaks out, id names the
    // first missing view in this order.
    missingId: {
      id = R.id.btn_onboard_next;
      TextView btnOnboardNext = ViewBindings.findChildViewById(rootView, id);
      if (btnOnboardNext == null) {
        break missingId;
      }

      id = R.id.btn_skip_onboarding;
      TextView btnSkipOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (btnSkipOnboarding == null) {
        break missingId;
      }

      id = R.id.ll_onboard_dots;
      LinearLayout llOnboardDots = ViewBindings.findChildViewById(rootView, id);
      if (llOnboardDots == null) {
        break missingId;
      }

      id = R.id.pager_onboarding;
      ViewPager2 pagerOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (pagerOnboarding == null) {
        break missingId;
      }

      // Needs no null check because the value is the root itself. A root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout rootOnboarding = (LinearLayout) rootView;

      return new ActivityOnboardingBinding((LinearLayout) rootView, btnOnboardNext,
          btnSkipOnboarding, llOnboardDots, pagerOnboarding, rootOnboarding);
    }
    // Builds the message from the resource name. For example, a missing pager_onboarding gives a
    // name ending in id/pager_onboarding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
