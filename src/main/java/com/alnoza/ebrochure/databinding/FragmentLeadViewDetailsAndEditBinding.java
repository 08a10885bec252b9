/*
 * Holds direct references to the views of the fragment_lead_view_details_and_edit layout, so
 * callers reach the lead text views, the status spinner, the update button and the nested toolbar
 * binding through fields instead of repeated lookups. Callers either call inflate, which builds
 * the view tree and passes it to bind, or call bind on a tree they already have. bind resolves
 * every required id under the root and builds an instance only when all of them are found.
 * Otherwise it throws a NullPointerException naming the first id it could not find. Fields never
 * change after construction.
 */
package com.alnoza.ebrochure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.alnoza.ebrochure.R;
import com.alnoza.masteruilibrary.MasterCustomTextView;

/**
 * The constructor is private, so instances come only from bind. Every public field is final and
 * refers to a view inside the tree that getRoot returns.
 */
public final class FragmentLeadViewDetailsAndEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MasterCustomTextView brochureNameTv;

  @NonNull
  public final MasterCustomTextView leadDateByTv;

  @NonNull
  public final RelativeLayout leadEditParentLy;

  /**
   * Holds the binding of the included toolbar rather than a raw view, so the toolbar's own child
   * views are reached through this field.
   */
  @NonNull
  public final EditEbrochureTopToolbarViewBinding leadEditToolBarView;

  @NonNull
  public final MasterCustomTextView leadEmailTv;

  @NonNull
  public final MasterCustomTextView leadNameTv;

  @NonNull
  public final MasterCustomTextView leadNoteLabelTv;

  @NonNull
  public final MasterCustomTextView leadNoteTv;

  @NonNull
  public final MasterCustomTextView leadPhoneNoTv;

  @NonNull
  public final MasterCustomTextView leadPlaceNameTv;

  @NonNull
  public final LinearLayout leadProfileParentLy;

  @NonNull
  public final Spinner leadStatusSp;

  @NonNull
  public final MasterCustomTextView leadStatusTv;

  @NonNull
  public final MasterCustomTextView sharedByTv;

  @NonNull
  public final AppCompatButton updateLeadStatusbtn;

  /**
   * Only stores its arguments. bind has already checked each looked-up view for null before
   * calling here.
   */
  private FragmentLeadViewDetailsAndEditBinding(@NonNull RelativeLayout rootView,
      @NonNull MasterCustomTextView brochureNameTv, @NonNull MasterCustomTextView leadDateByTv,
      @NonNull RelativeLayout leadEditParentLy,
      @NonNull EditEbrochureTopToolbarViewBinding leadEditToolBarView,
      @NonNull MasterCustomTextView leadEmailTv, @NonNull MasterCustomTextView leadNameTv,
      @NonNull MasterCustomTextView leadNoteLabelTv, @NonNull MasterCustomTextView leadNoteTv,
      @NonNull MasterCustomTextView leadPhoneNoTv, @NonNull MasterCustomTextView leadPlaceNameTv,
      @NonNull LinearLayout leadProfileParentLy, @NonNull Spinner leadStatusSp,
      @NonNull MasterCustomTextView leadStatusTv, @NonNull MasterCustomTextView sharedByTv,
      @NonNull AppCompatButton updateLeadStatusbtn) {
    this.rootView = rootView;
    this.brochureNameTv = brochureNameTv;
    this.leadDateByTv = leadDateByTv;
    this.leadEditParentLy = leadEditParentLy;
    this.leadEditToolBarView = leadEditToolBarView;
    this.leadEmailTv = leadEmailTv;
    this.leadNameTv = leadNameTv;
    this.leadNoteLabelTv = leadNoteLabelTv;
    this.leadNoteTv = leadNoteTv;
    this.leadPhoneNoTv = leadPhoneNoTv;
    this.leadPlaceNameTv = leadPlaceNameTv;
    this.leadProfileParentLy = leadProfileParentLy;
    this.leadStatusSp = leadStatusSp;
    this.leadStatusTv = leadStatusTv;
    this.sharedByTv = sharedByTv;
    this.updateLeadStatusbtn = updateLeadStatusbtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeadViewDetailsAndEditBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no parent layout params and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeadViewDetailsAndEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it. Attaching is
    // left to the next step, because with attachToRoot false the inflater returns the layout's own
    // root rather than the parent, and bind needs that root.
    View root = inflater.inflate(R.layout.fragment_lead_view_details_and_edit, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeadViewDetailsAndEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order, and each one overwrites id before its null test. For example, if
    // brochureNameTv is found but leadDateByTv is not, the break leaves id equal to
    // R.id.leadDateByTv and the thrown message names that view.
    missingId: {
      id = R.id.brochureNameTv;
      MasterCustomTextView brochureNameTv = rootView.findViewById(id);
      if (brochureNameTv == null) {
        break missingId;
      }

      id = R.id.leadDateByTv;
      MasterCustomTextView leadDateByTv = rootView.findViewById(id);
      if (leadDateByTv == null) {
        break missingId;
      }

      // The parent layout is the root itself, so no lookup happens here. A root that is not a
      // RelativeLayout fails at this cast with ClassCastException.
      RelativeLayout leadEditParentLy = (RelativeLayout) rootView;

      id = R.id.leadEditToolBarView;
      // The toolbar is found as a plain View and then handed to
      // EditEbrochureTopToolbarViewBinding.bind, whose result is the value kept in the field.
      View leadEditToolBarView = rootView.findViewById(id);
      if (leadEditToolBarView == null) {
        break missingId;
      }
      EditEbrochureTopToolbarViewBinding binding_leadEditToolBarView = EditEbrochureTopToolbarViewBinding.bind(leadEditToolBarView);

      id = R.id.leadEmailTv;
      MasterCustomTextView leadEmailTv = rootView.findViewById(id);
      if (leadEmailTv == null) {
        break missingId;
      }

      id = R.id.leadNameTv;
      MasterCustomTextView leadNameTv = rootView.findViewById(id);
      if (leadNameTv == null) {
        break missingId;
      }

      id = R.id.leadNoteLabelTv;
      MasterCustomTextView leadNoteLabelTv = rootView.findViewById(id);
      if (leadNoteLabelTv == null) {
        break missingId;
      }

      id = R.id.leadNoteTv;
      MasterCustomTextView leadNoteTv = rootView.findViewById(id);
      if (leadNoteTv == null) {
        break missingId;
      }

      id = R.id.leadPhoneNoTv;
      MasterCustomTextView leadPhoneNoTv = rootView.findViewById(id);
      if (leadPhoneNoTv == null) {
        break missingId;
      }

      id = R.id.leadPlaceNameTv;
      MasterCustomTextView leadPlaceNameTv = rootView.findViewById(id);
      if (leadPlaceNameTv == null) {
        break missingId;
      }

      id = R.id.leadProfileParentLy;
      LinearLayout leadProfileParentLy = rootView.findViewById(id);
      if (leadProfileParentLy == null) {
        break missingId;
      }

      id = R.id.leadStatusSp;
      Spinner leadStatusSp = rootView.findViewById(id);
      if (leadStatusSp == null) {
        break missingId;
      }

      id = R.id.leadStatusTv;
      MasterCustomTextView leadStatusTv = rootView.findViewById(id);
      if (leadStatusTv == null) {
        break missingId;
      }

      id = R.id.sharedByTv;
      MasterCustomTextView sharedByTv = rootView.findViewById(id);
      if (sharedByTv == null) {
        break missingId;
      }

      id = R.id.updateLeadStatusbtn;
      AppCompatButton updateLeadStatusbtn = rootView.findViewById(id);
      if (updateLeadStatusbtn == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. rootView is cast again for the root field, so
      // getRoot and leadEditParentLy return the same object.
      return new FragmentLeadViewDetailsAndEditBinding((RelativeLayout) rootView, brochureNameTv,
          leadDateByTv, leadEditParentLy, binding_leadEditToolBarView, leadEmailTv, leadNameTv,
          leadNoteLabelTv, leadNoteTv, leadPhoneNoTv, leadPlaceNameTv, leadProfileParentLy,
          leadStatusSp, leadStatusTv, sharedByTv, updateLeadStatusbtn);
    }
    // Converts the numeric id into its resource name, so the message identifies the missing view
    // by name instead of by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
