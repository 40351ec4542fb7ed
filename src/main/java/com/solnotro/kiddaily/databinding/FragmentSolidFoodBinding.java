/*
 * Binds the fragment_solid_food layout, which has a FrameLayout root, to typed fields: an add
 * button, a list, a segmented status control, an included banner and two text views. The inflate
 * overloads inflate the layout and call bind. bind checks the six children in order and creates
 * the binding only if all of them exist; otherwise it throws with the name of the first missing
 * id.
 */
package com.solnotro.kiddaily.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotro.kiddaily.R;
import com.solnotro.kiddaily.ui.widget.LabeledFabView;
import com.solnotro.kiddaily.ui.widget.SegmentedControlView;

public final class FragmentSolidFoodBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LabeledFabView fabAdd;

  @NonNull
  public final RecyclerView rvFoods;

  @NonNull
  public final SegmentedControlView segmentStatus;

  /**
   * A nested binding for the included banner, built in bind from the view with id tab_promo_card.
   */
  @NonNull
  public final ViewTabBannerBinding tabPromoCard;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvProgress;

  private FragmentSolidFoodBinding(@NonNull FrameLayout rootView, @NonNull LabeledFabView fabAdd,
      @NonNull RecyclerView rvFoods, @NonNull SegmentedControlView segmentStatus,
      @NonNull ViewTabBannerBinding tabPromoCard, @NonNull TextView tvEmpty,
      @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.fabAdd = fabAdd;
    this.rvFoods = rvFoods;
    this.segmentStatus = segmentStatus;
    this.tabPromoCard = tabPromoCard;
    this.tvEmpty = tvEmpty;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSolidFoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSolidFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned root is always the layout's own FrameLayout;
    // parent is used only for layout params.
    View root = inflater.inflate(R.layout.fragment_solid_food, parent, false);
    // parent has to be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSolidFoodBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The checks run in field order, so with several ids missing, the error names the first one in
    // this sequence.
    missingId: {
      id = R.id.fab_add;
      LabeledFabView fabAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabAdd == null) {
        break missingId;
      }

      id = R.id.rv_foods;
      RecyclerView rvFoods = ViewBindings.findChildViewById(rootView, id);
      if (rvFoods == null) {
        break missingId;
      }

      id = R.id.segment_status;
      SegmentedControlView segmentStatus = ViewBindings.findChildViewById(rootView, id);
      if (segmentStatus == null) {
        break missingId;
      }

      id = R.id.tab_promo_card;
      View tabPromoCard = ViewBindings.findChildViewById(rootView, id);
      if (tabPromoCard == null) {
        break missingId;
      }
      // The banner's binding is built as soon as its container is found, before tv_empty and
      // tv_progress are checked.
      ViewTabBannerBinding binding_tabPromoCard = ViewTabBannerBinding.bind(tabPromoCard);

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // Casting to FrameLayout throws ClassCastException if the root has another type, even when
      // every child was found.
      return new FragmentSolidFoodBinding((FrameLayout) rootView, fabAdd, rvFoods, segmentStatus,
          binding_tabPromoCard, tvEmpty, tvProgress);
    }
    // Turns the numeric id still held in id into its resource name, for example one ending in
    // ":id/rv_foods".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
