/*
 * Connects the views of the fragment_brochure_analytics layout to typed final fields, so callers
 * can use them without their own findViewById calls. Both inflate overloads build the view tree
 * and pass its root to bind. bind looks up every required child by id, uses the root itself as the
 * parent RelativeLayout, and hands the nested toolbar view to
 * EditEbrochureTopToolbarViewBinding.bind. The private constructor is called only from bind after
 * every lookup has succeeded, so a binding never holds a null view. If any id is missing, bind
 * throws a NullPointerException naming that resource instead of returning.
 */
package com.alnoza.ebrochure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alnoza.ebrochure.R;
import com.alnoza.masteruilibrary.MasterCustomTextView;

public final class FragmentBrochureAnalyticsBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot(). bind passes the same cast root for both
     * this and vAnalyticsParentLy, so the two always refer to one object.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Like every public view field, this is set once in the constructor. The binding only exposes
     * it and never changes its content, visibility or listeners.
     */
    @NonNull
    public final ScrollView analyticalDataScrollView;

    /**
     * The eight CardView fields are each found by their own id in bind. Their order here matches
     * both the constructor parameters and the lookup sequence.
     */
    @NonNull
    public final CardView analyticsCallBackCountCardLy;

    @NonNull
    public final CardView analyticsForwardCountCardLy;

    @NonNull
    public final CardView analyticsLeadCountCardLy;

    @NonNull
    public final CardView analyticsLinkClickCountCardLy;

    @NonNull
    public final CardView analyticsShareCountCardLy;

    @NonNull
    public final CardView analyticsTrShareCountCardLy;

    @NonNull
    public final CardView analyticsVideoClickCountCardLy;

    @NonNull
    public final CardView analyticsViewCountCardLy;

    /**
     * Each count view and its Label view are looked up separately. The binding never writes text
     * into them, so the code holding the binding must fill them in.
     */
    @NonNull
    public final MasterCustomTextView baCallbackCountTv;

    @NonNull
    public final MasterCustomTextView baCallbackCountTvLabel;

    @NonNull
    public final MasterCustomTextView baForwardCountTv;

    @NonNull
    public final MasterCustomTextView baForwardCountTvLabel;

    @NonNull
    public final MasterCustomTextView baLeadCountTv;

    @NonNull
    public final MasterCustomTextView baLeadCountTvLabel;

    @NonNull
    public final MasterCustomTextView baLinkClickCountTv;

    @NonNull
    public final MasterCustomTextView baLinkClickCountTvLabel;

    @NonNull
    public final MasterCustomTextView baShareCountTv;

    @NonNull
    public final MasterCustomTextView baShareCountTvLabel;

    @NonNull
    public final MasterCustomTextView baTrShareCountTv;

    @NonNull
    public final MasterCustomTextView baTrShareCountTvLabel;

    @NonNull
    public final MasterCustomTextView baVideoClickCountTv;

    @NonNull
    public final MasterCustomTextView baVideoClickCountTvLabel;

    @NonNull
    public final MasterCustomTextView baViewCountTv;

    @NonNull
    public final MasterCustomTextView baViewCountTvLabel;

    @NonNull
    public final MasterCustomTextView brochureNameTv;

    /**
     * Found only by id; no adapter or layout manager is attached here. The caller must set both
     * before the list can show any rows.
     */
    @NonNull
    public final RecyclerView dateSelectionRcView;

    /**
     * The binding neither shows nor hides this view. It has whatever visibility the layout XML
     * gives it until caller code changes it.
     */
    @NonNull
    public final MasterCustomTextView errorMsgTv;

    /**
     * Not found by id but taken as the root itself, so it is the same instance that getRoot()
     * returns.
     */
    @NonNull
    public final RelativeLayout vAnalyticsParentLy;

    /**
     * A nested binding rather than a plain view. Its own fields come from
     * EditEbrochureTopToolbarViewBinding.bind, run on the view whose id is
     * vAnalyticsToolBarParentView.
     */
    @NonNull
    public final EditEbrochureTopToolbarViewBinding vAnalyticsToolBarParentView;

    /**
     * Private, so the only way in is bind, which guarantees every argument was found before this
     * runs. Many parameters share a type, so swapping two CardViews or two text views here or at
     * the call in bind would still compile but wire the wrong fields.
     */
    private FragmentBrochureAnalyticsBinding(@NonNull RelativeLayout rootView,
            @NonNull ScrollView analyticalDataScrollView, @NonNull CardView analyticsCallBackCountCardLy,
            @NonNull CardView analyticsForwardCountCardLy, @NonNull CardView analyticsLeadCountCardLy,
            @NonNull CardView analyticsLinkClickCountCardLy, @NonNull CardView analyticsShareCountCardLy,
            @NonNull CardView analyticsTrShareCountCardLy, @NonNull CardView analyticsVideoClickCountCardLy,
            @NonNull CardView analyticsViewCountCardLy, @NonNull MasterCustomTextView baCallbackCountTv,
            @NonNull MasterCustomTextView baCallbackCountTvLabel,
            @NonNull MasterCustomTextView baForwardCountTv,
            @NonNull MasterCustomTextView baForwardCountTvLabel, @NonNull MasterCustomTextView baLeadCountTv,
            @NonNull MasterCustomTextView baLeadCountTvLabel,
            @NonNull MasterCustomTextView baLinkClickCountTv,
            @NonNull MasterCustomTextView baLinkClickCountTvLabel,
            @NonNull MasterCustomTextView baShareCountTv, @NonNull MasterCustomTextView baShareCountTvLabel,
            @NonNull MasterCustomTextView baTrShareCountTv,
            @NonNull MasterCustomTextView baTrShareCountTvLabel,
            @NonNull MasterCustomTextView baVideoClickCountTv,
            @NonNull MasterCustomTextView baVideoClickCountTvLabel,
            @NonNull MasterCustomTextView baViewCountTv, @NonNull MasterCustomTextView baViewCountTvLabel,
            @NonNull MasterCustomTextView brochureNameTv, @NonNull RecyclerView dateSelectionRcView,
            @NonNull MasterCustomTextView errorMsgTv, @NonNull RelativeLayout vAnalyticsParentLy,
            @NonNull EditEbrochureTopToolbarViewBinding vAnalyticsToolBarParentView) {
        this.rootView = rootView;
        this.analyticalDataScrollView = analyticalDataScrollView;
        this.analyticsCallBackCountCardLy = analyticsCallBackCountCardLy;
        this.analyticsForwardCountCardLy = analyticsForwardCountCardLy;
        this.analyticsLeadCountCardLy = analyticsLeadCountCardLy;
        this.analyticsLinkClickCountCardLy = analyticsLinkClickCountCardLy;
        this.analyticsShareCountCardLy = analyticsShareCountCardLy;
        this.analyticsTrShareCountCardLy = analyticsTrShareCountCardLy;
        this.analyticsVideoClickCountCardLy = analyticsVideoClickCountCardLy;
        this.analyticsViewCountCardLy = analyticsViewCountCardLy;
        this.baCallbackCountTv = baCallbackCountTv;
        this.baCallbackCountTvLabel = baCallbackCountTvLabel;
        this.baForwardCountTv = baForwardCountTv;
        this.baForwardCountTvLabel = baForwardCountTvLabel;
        this.baLeadCountTv = baLeadCountTv;
        this.baLeadCountTvLabel = baLeadCountTvLabel;
        this.baLinkClickCountTv = baLinkClickCountTv;
        this.baLinkClickCountTvLabel = baLinkClickCountTvLabel;
        this.baShareCountTv = baShareCountTv;
        this.baShareCountTvLabel = baShareCountTvLabel;
        this.baTrShareCountTv = baTrShareCountTv;
        this.baTrShareCountTvLabel = baTrShareCountTvLabel;
        this.baVideoClickCountTv = baVideoClickCountTv;
        this.baVideoClickCountTvLabel = baVideoClickCountTvLabel;
        this.baViewCountTv = baViewCountTv;
        this.baViewCountTvLabel = baViewCountTvLabel;
        this.brochureNameTv = brochureNameTv;
        this.dateSelectionRcView = dateSelectionRcView;
        this.errorMsgTv = errorMsgTv;
        this.vAnalyticsParentLy = vAnalyticsParentLy;
        this.vAnalyticsToolBarParentView = vAnalyticsToolBarParentView;
    }

    /**
     * Narrows the ViewBinding return type to RelativeLayout. This is the view a fragment returns
     * from onCreateView or adds to a container.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent and no attach. Because no parent is given, LayoutInflater
     * ignores the root element's XML layout params, so the caller must supply params when adding
     * the view.
     */
    @NonNull
    public static FragmentBrochureAnalyticsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent lets the root's XML layout params be resolved. attachToParent only decides
     * whether the root is then added to that parent.
     */
    @NonNull
    public static FragmentBrochureAnalyticsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false so that attaching happens in the step below. The root returned is
        // therefore the layout's own root, never the parent.
        View root = inflater.inflate(R.layout.fragment_brochure_analytics, parent, false);
        // If attachToParent is true but parent is null, addView is called on null and a
        // NullPointerException is thrown.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after attaching. If a required view is missing, the exception is thrown
        // even though the root has already been added to parent.
        return bind(root);
    }

    /**
     * rootView must be the root of this layout. findViewById searches the whole subtree, including
     * rootView, so ids nested anywhere below are found.
     */
    @NonNull
    public static FragmentBrochureAnalyticsBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing id is reported after the block.
        int id;
        // Every lookup writes its id into id before it searches, so when a null result breaks out
        // of the labelled block, id still holds the id that failed. For example, if baLeadCountTv
        // is absent, the block is left with id equal to R.id.baLeadCountTv and that name is
        // reported.
        missingId: {
            // When several views are missing, only the first in this sequence is reported.
            // Reordering the lookups changes which name appears in the exception.
            id = R.id.analyticalDataScrollView;
            ScrollView analyticalDataScrollView = rootView.findViewById(id);
            if (analyticalDataScrollView == null) {
                break missingId;
            }

            id = R.id.analyticsCallBackCountCardLy;
            CardView analyticsCallBackCountCardLy = rootView.findViewById(id);
            if (analyticsCallBackCountCardLy == null) {
                break missingId;
            }

            id = R.id.analyticsForwardCountCardLy;
            CardView analyticsForwardCountCardLy = rootView.findViewById(id);
            if (analyticsForwardCountCardLy == null) {
                break missingId;
            }

            id = R.id.analyticsLeadCountCardLy;
            CardView analyticsLeadCountCardLy = rootView.findViewById(id);
            if (analyticsLeadCountCardLy == null) {
                break missingId;
            }

            id = R.id.analyticsLinkClickCountCardLy;
            CardView analyticsLinkClickCountCardLy = rootView.findViewById(id);
            if (analyticsLinkClickCountCardLy == null) {
                break missingId;
            }

            id = R.id.analyticsShareCountCardLy;
            CardView analyticsShareCountCardLy = rootView.findViewById(id);
            if (analyticsShareCountCardLy == null) {
                break missingId;
            }

            id = R.id.analyticsTrShareCountCardLy;
            CardView analyticsTrShareCountCardLy = rootView.findViewById(id);
            if (analyticsTrShareCountCardLy == null) {
                break missingId;
            }

            id = R.id.analyticsVideoClickCountCardLy;
            CardView analyticsVideoClickCountCardLy = rootView.findViewById(id);
            if (analyticsVideoClickCountCardLy == null) {
                break missingId;
            }

            id = R.id.analyticsViewCountCardLy;
            CardView analyticsViewCountCardLy = rootView.findViewById(id);
            if (analyticsViewCountCardLy == null) {
                break missingId;
            }

            id = R.id.baCallbackCountTv;
            MasterCustomTextView baCallbackCountTv = rootView.findViewById(id);
            if (baCallbackCountTv == null) {
                break missingId;
            }

            id = R.id.baCallbackCountTvLabel;
            MasterCustomTextView baCallbackCountTvLabel = rootView.findViewById(id);
            if (baCallbackCountTvLabel == null) {
                break missingId;
            }

            id = R.id.baForwardCountTv;
            MasterCustomTextView baForwardCountTv = rootView.findViewById(id);
            if (baForwardCountTv == null) {
                break missingId;
            }

            id = R.id.baForwardCountTvLabel;
            MasterCustomTextView baForwardCountTvLabel = rootView.findViewById(id);
            if (baForwardCountTvLabel == null) {
                break missingId;
            }

            id = R.id.baLeadCountTv;
            MasterCustomTextView baLeadCountTv = rootView.findViewById(id);
            if (baLeadCountTv == null) {
                break missingId;
            }

            id = R.id.baLeadCountTvLabel;
            MasterCustomTextView baLeadCountTvLabel = rootView.findViewById(id);
            if (baLeadCountTvLabel == null) {
                break missingId;
            }

            id = R.id.baLinkClickCountTv;
            MasterCustomTextView baLinkClickCountTv = rootView.findViewById(id);
            if (baLinkClickCountTv == null) {
                break missingId;
            }

            id = R.id.baLinkClickCountTvLabel;
            MasterCustomTextView baLinkClickCountTvLabel = rootView.findViewById(id);
            if (baLinkClickCountTvLabel == null) {
                break missingId;
            }

            id = R.id.baShareCountTv;
            MasterCustomTextView baShareCountTv = rootView.findViewById(id);
            if (baShareCountTv == null) {
                break missingId;
            }

            id = R.id.baShareCountTvLabel;
            MasterCustomTextView baShareCountTvLabel = rootView.findViewById(id);
            if (baShareCountTvLabel == null) {
                break missingId;
            }

            id = R.id.baTrShareCountTv;
            MasterCustomTextView baTrShareCountTv = rootView.findViewById(id);
            if (baTrShareCountTv == null) {
                break missingId;
            }

            id = R.id.baTrShareCountTvLabel;
            MasterCustomTextView baTrShareCountTvLabel = rootView.findViewById(id);
            if (baTrShareCountTvLabel == null) {
                break missingId;
            }

            id = R.id.baVideoClickCountTv;
            MasterCustomTextView baVideoClickCountTv = rootView.findViewById(id);
            if (baVideoClickCountTv == null) {
                break missingId;
            }

            id = R.id.baVideoClickCountTvLabel;
            MasterCustomTextView baVideoClickCountTvLabel = rootView.findViewById(id);
            if (baVideoClickCountTvLabel == null) {
                break missingId;
            }

            id = R.id.baViewCountTv;
            MasterCustomTextView baViewCountTv = rootView.findViewById(id);
            if (baViewCountTv == null) {
                break missingId;
            }

            id = R.id.baViewCountTvLabel;
            MasterCustomTextView baViewCountTvLabel = rootView.findViewById(id);
            if (baViewCountTvLabel == null) {
                break missingId;
            }

            id = R.id.brochureNameTv;
            MasterCustomTextView brochureNameTv = rootView.findViewById(id);
            if (brochureNameTv == null) {
                break missingId;
            }

            id = R.id.dateSelectionRcView;
            RecyclerView dateSelectionRcView = rootView.findViewById(id);
            if (dateSelectionRcView == null) {
                break missingId;
            }

            id = R.id.errorMsgTv;
            MasterCustomTextView errorMsgTv = rootView.findViewById(id);
            if (errorMsgTv == null) {
                break missingId;
            }

            // The root is cast instead of looked up, so there is no null check. If the root is not
            // a RelativeLayout, a ClassCastException is thrown here, but only after all earlier
            // lookups have passed.
            RelativeLayout vAnalyticsParentLy = (RelativeLayout) rootView;

            id = R.id.vAnalyticsToolBarParentView;
            // Kept as a plain View because the nested binding does its own typed lookups inside
            // this subtree.
            View vAnalyticsToolBarParentView = rootView.findViewById(id);
            if (vAnalyticsToolBarParentView == null) {
                break missingId;
            }
            // If a view inside the toolbar subtree is missing, the exception comes from the nested
            // bind. It names that inner id, not one from this layout.
            EditEbrochureTopToolbarViewBinding binding_vAnalyticsToolBarParentView = EditEbrochureTopToolbarViewBinding.bind(vAnalyticsToolBarParentView);

            // Reached only when every lookup above returned non-null. The arguments follow the
            // constructor's parameter order exactly, and the vAnalyticsParentLy argument is the
            // same cast root passed first.
            return new FragmentBrochureAnalyticsBinding((RelativeLayout) rootView, analyticalDataScrollView,
                    analyticsCallBackCountCardLy, analyticsForwardCountCardLy, analyticsLeadCountCardLy,
                    analyticsLinkClickCountCardLy, analyticsShareCountCardLy, analyticsTrShareCountCardLy,
                    analyticsVideoClickCountCardLy, analyticsViewCountCardLy, baCallbackCountTv,
                    baCallbackCountTvLabel, baForwardCountTv, baForwardCountTvLabel, baLeadCountTv,
                    baLeadCountTvLabel, baLinkClickCountTv, baLinkClickCountTvLabel, baShareCountTv,
                    baShareCountTvLabel, baTrShareCountTv, baTrShareCountTvLabel, baVideoClickCountTv,
                    baVideoClickCountTvLabel, baViewCountTv, baViewCountTvLabel, brochureNameTv,
                    dateSelectionRcView, errorMsgTv, vAnalyticsParentLy, binding_vAnalyticsToolBarParentView);
        }
        // getResourceName turns the failing numeric id into its full package:type/entry name, so
        // the message names a readable resource rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix plus that name, for example "Missing required view with
        // ID: com.alnoza.ebrochure:id/errorMsgTv" when errorMsgTv is absent. Callers of inflate or
        // bind see this unchecked exception in place of a binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
