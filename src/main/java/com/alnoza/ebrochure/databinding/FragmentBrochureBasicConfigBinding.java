/*
 * Holds typed references to every view in the brochure basic-config layout, so callers can reach
 * them without their own id lookups. A binding is created either through inflate, which inflates
 * R.layout.fragment_brochure_basic_config and hands its root to bind, or through bind directly on
 * a tree that is already inflated. bind looks up each required view by id in a fixed order, stops
 * at the first one it cannot find and throws with that id's resource name. Only when every view is
 * present does it call the private constructor. After that the instance has no mutable state:
 * every field is final and points into the same view tree, whose root getRoot returns.
 */
package com.alnoza.ebrochure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.alnoza.ebrochure.R;
import com.alnoza.masteruilibrary.MasterCustomTextView;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Instances exist only as returned by bind, since the constructor is private. Each instance is
 * tied to exactly one inflated tree, so inflating the layout again needs a new binding rather than
 * reuse of an old one.
 */
public final class FragmentBrochureBasicConfigBinding implements ViewBinding {
  /**
   * The same object bind receives, cast to ScrollView. It is also stored in basicConfigParentLy,
   * so the two fields always refer to one view.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView basicConfigCloseBtn;

  @NonNull
  public final LinearLayout basicConfigImgLy;

  @NonNull
  public final ImageView basicConfigImgView;

  /**
   * Not found by id like the other fields: bind assigns it the cast root itself, so it never
   * differs from getRoot().
   */
  @NonNull
  public final ScrollView basicConfigParentLy;

  @NonNull
  public final AppCompatButton basicConfigSaveBtn;

  @NonNull
  public final MasterCustomTextView basicConfigTitleTv;

  @NonNull
  public final RelativeLayout basicConfigToolbarLy;

  @NonNull
  public final MasterCustomTextView brDConfErrorTv;

  @NonNull
  public final LinearLayout brDConfigDataLy;

  @NonNull
  public final ImageView broPWImg;

  @NonNull
  public final MasterCustomTextView broPWLabelTv;

  @NonNull
  public final SwitchCompat broPWSwBtn;

  /**
   * The control fields come in sets that share a prefix, each with an ImageView, a SwitchCompat
   * and a MasterCustomTextView (the full-screen image uses the shorter prefix controlFull). The
   * binding only exposes them, and any link between a switch and its label or icon is left to the
   * code that uses them.
   */
  @NonNull
  public final ImageView controlDownloadImg;

  @NonNull
  public final SwitchCompat controlDownloadSwBtn;

  @NonNull
  public final MasterCustomTextView controlDownloadTv;

  @NonNull
  public final ImageView controlFullImg;

  @NonNull
  public final SwitchCompat controlFullScreenSwBtn;

  @NonNull
  public final MasterCustomTextView controlFullScreenTv;

  @NonNull
  public final ImageView controlPageImg;

  @NonNull
  public final SwitchCompat controlPageSwBtn;

  @NonNull
  public final MasterCustomTextView controlPageTv;

  @NonNull
  public final ImageView controlSoundImg;

  @NonNull
  public final SwitchCompat controlSoundSwBtn;

  @NonNull
  public final MasterCustomTextView controlSoundTv;

  /**
   * A TextInputLayout container, not the text field itself; the binding keeps no separate
   * reference to the edit text inside it.
   */
  @NonNull
  public final TextInputLayout editTextBroPassword;

  @NonNull
  public final ImageView leadEmailImg;

  /**
   * The lead-form rows Email, Name, Note, Phone and Place each have a check box, a switch and a
   * text view here, with a matching ImageView declared among the lead image fields. The Skip row
   * has a switch, a text view and an image but no check box.
   */
  @NonNull
  public final AppCompatCheckBox leadFormEmailCheckBoxBtn;

  @NonNull
  public final SwitchCompat leadFormEmailSwBtn;

  @NonNull
  public final MasterCustomTextView leadFormEmailTv;

  @NonNull
  public final LinearLayout leadFormFieldLy;

  @NonNull
  public final MasterCustomTextView leadFormLabelTv;

  @NonNull
  public final AppCompatCheckBox leadFormNameCheckBoxBtn;

  @NonNull
  public final SwitchCompat leadFormNameSwBtn;

  @NonNull
  public final MasterCustomTextView leadFormNameTv;

  @NonNull
  public final AppCompatCheckBox leadFormNoteCheckBoxBtn;

  @NonNull
  public final SwitchCompat leadFormNoteSwBtn;

  @NonNull
  public final MasterCustomTextView leadFormNoteTv;

  @NonNull
  public final AppCompatCheckBox leadFormPhoneCheckBoxBtn;

  @NonNull
  public final SwitchCompat leadFormPhoneSwBtn;

  @NonNull
  public final MasterCustomTextView leadFormPhoneTv;

  @NonNull
  public final AppCompatCheckBox leadFormPlaceCheckBoxBtn;

  @NonNull
  public final SwitchCompat leadFormPlaceSwBtn;

  @NonNull
  public final MasterCustomTextView leadFormPlaceTv;

  @NonNull
  public final SwitchCompat leadFormSkipSwBtn;

  @NonNull
  public final MasterCustomTextView leadFormSkipTv;

  /**
   * Unlike the per-row switches, this switch carries no row name. It is bound like any other view,
   * and nothing in this class ties it to those switches.
   */
  @NonNull
  public final SwitchCompat leadFormSwBtn;

  @NonNull
  public final ImageView leadImg;

  @NonNull
  public final ImageView leadNameImg;

  @NonNull
  public final ImageView leadNoteImg;

  @NonNull
  public final ImageView leadPhoneImg;

  @NonNull
  public final ImageView leadPlaceImg;

  @NonNull
  public final ImageView leadSkipImg;

  /**
   * Takes one argument per field, in declaration order. Because bind passes them by position and
   * many share a type (ten ImageViews, for example), adding or reordering a view means changing
   * the parameter list, the assignments and the call in bind together. Otherwise two same-typed
   * views could be swapped without any compile error.
   */
  private FragmentBrochureBasicConfigBinding(@NonNull ScrollView rootView,
      @NonNull ImageView basicConfigCloseBtn, @NonNull LinearLayout basicConfigImgLy,
      @NonNull ImageView basicConfigImgView, @NonNull ScrollView basicConfigParentLy,
      @NonNull AppCompatButton basicConfigSaveBtn, @NonNull MasterCustomTextView basicConfigTitleTv,
      @NonNull RelativeLayout basicConfigToolbarLy, @NonNull MasterCustomTextView brDConfErrorTv,
      @NonNull LinearLayout brDConfigDataLy, @NonNull ImageView broPWImg,
      @NonNull MasterCustomTextView broPWLabelTv, @NonNull SwitchCompat broPWSwBtn,
      @NonNull ImageView controlDownloadImg, @NonNull SwitchCompat controlDownloadSwBtn,
      @NonNull MasterCustomTextView controlDownloadTv, @NonNull ImageView controlFullImg,
      @NonNull SwitchCompat controlFullScreenSwBtn,
      @NonNull MasterCustomTextView controlFullScreenTv, @NonNull ImageView controlPageImg,
      @NonNull SwitchCompat controlPageSwBtn, @NonNull MasterCustomTextView controlPageTv,
      @NonNull ImageView controlSoundImg, @NonNull SwitchCompat controlSoundSwBtn,
      @NonNull MasterCustomTextView controlSoundTv, @NonNull TextInputLayout editTextBroPassword,
      @NonNull ImageView leadEmailImg, @NonNull AppCompatCheckBox leadFormEmailCheckBoxBtn,
      @NonNull SwitchCompat leadFormEmailSwBtn, @NonNull MasterCustomTextView leadFormEmailTv,
      @NonNull LinearLayout leadFormFieldLy, @NonNull MasterCustomTextView leadFormLabelTv,
      @NonNull AppCompatCheckBox leadFormNameCheckBoxBtn,
      @NonNull SwitchCompat leadFormNameSwBtn, @NonNull MasterCustomTextView leadFormNameTv,
      @NonNull AppCompatCheckBox leadFormNoteCheckBoxBtn,
      @NonNull SwitchCompat leadFormNoteSwBtn, @NonNull MasterCustomTextView leadFormNoteTv,
      @NonNull AppCompatCheckBox leadFormPhoneCheckBoxBtn,
      @NonNull SwitchCompat leadFormPhoneSwBtn, @NonNull MasterCustomTextView leadFormPhoneTv,
      @NonNull AppCompatCheckBox leadFormPlaceCheckBoxBtn,
      @NonNull SwitchCompat leadFormPlaceSwBtn, @NonNull MasterCustomTextView leadFormPlaceTv,
      @NonNull SwitchCompat leadFormSkipSwBtn, @NonNull MasterCustomTextView leadFormSkipTv,
      @NonNull SwitchCompat leadFormSwBtn, @NonNull ImageView leadImg,
      @NonNull ImageView leadNameImg, @NonNull ImageView leadNoteImg,
      @NonNull ImageView leadPhoneImg, @NonNull ImageView leadPlaceImg,
      @NonNull ImageView leadSkipImg) {
    // Plain one-to-one stores. No view is checked or changed here, since all validation has
    // already happened in bind.
    this.rootView = rootView;
    this.basicConfigCloseBtn = basicConfigCloseBtn;
    this.basicConfigImgLy = basicConfigImgLy;
    this.basicConfigImgView = basicConfigImgView;
    this.basicConfigParentLy = basicConfigParentLy;
    this.basicConfigSaveBtn = basicConfigSaveBtn;
    this.basicConfigTitleTv = basicConfigTitleTv;
    this.basicConfigToolbarLy = basicConfigToolbarLy;
    this.brDConfErrorTv = brDConfErrorTv;
    this.brDConfigDataLy = brDConfigDataLy;
    this.broPWImg = broPWImg;
    this.broPWLabelTv = broPWLabelTv;
    this.broPWSwBtn = broPWSwBtn;
    this.controlDownloadImg = controlDownloadImg;
    this.controlDownloadSwBtn = controlDownloadSwBtn;
    this.controlDownloadTv = controlDownloadTv;
    this.controlFullImg = controlFullImg;
    this.controlFullScreenSwBtn = controlFullScreenSwBtn;
    this.controlFullScreenTv = controlFullScreenTv;
    this.controlPageImg = controlPageImg;
    this.controlPageSwBtn = controlPageSwBtn;
    this.controlPageTv = controlPageTv;
    this.controlSoundImg = controlSoundImg;
    this.controlSoundSwBtn = controlSoundSwBtn;
    this.controlSoundTv = controlSoundTv;
    this.editTextBroPassword = editTextBroPassword;
    this.leadEmailImg = leadEmailImg;
    this.leadFormEmailCheckBoxBtn = leadFormEmailCheckBoxBtn;
    this.leadFormEmailSwBtn = leadFormEmailSwBtn;
    this.leadFormEmailTv = leadFormEmailTv;
    this.leadFormFieldLy = leadFormFieldLy;
    this.leadFormLabelTv = leadFormLabelTv;
    this.leadFormNameCheckBoxBtn = leadFormNameCheckBoxBtn;
    this.leadFormNameSwBtn = leadFormNameSwBtn;
    this.leadFormNameTv = leadFormNameTv;
    this.leadFormNoteCheckBoxBtn = leadFormNoteCheckBoxBtn;
    this.leadFormNoteSwBtn = leadFormNoteSwBtn;
    this.leadFormNoteTv = leadFormNoteTv;
    this.leadFormPhoneCheckBoxBtn = leadFormPhoneCheckBoxBtn;
    this.leadFormPhoneSwBtn = leadFormPhoneSwBtn;
    this.leadFormPhoneTv = leadFormPhoneTv;
    this.leadFormPlaceCheckBoxBtn = leadFormPlaceCheckBoxBtn;
    this.leadFormPlaceSwBtn = leadFormPlaceSwBtn;
    this.leadFormPlaceTv = leadFormPlaceTv;
    this.leadFormSkipSwBtn = leadFormSkipSwBtn;
    this.leadFormSkipTv = leadFormSkipTv;
    this.leadFormSwBtn = leadFormSwBtn;
    this.leadImg = leadImg;
    this.leadNameImg = leadNameImg;
    this.leadNoteImg = leadNoteImg;
    this.leadPhoneImg = leadPhoneImg;
    this.leadPlaceImg = leadPlaceImg;
    this.leadSkipImg = leadSkipImg;
  }

  /**
   * Returns the top of the bound tree. It is the same instance as basicConfigParentLy, so
   * attaching or removing either one moves the whole layout.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false). The tree is created detached, with no parent to
   * supply layout parameters, and the caller must attach getRoot() itself.
   */
  @NonNull
  public static FragmentBrochureBasicConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and then binds it. A true attachToParent requires a non-null parent,
   * because addView is called on parent directly.
   */
  @NonNull
  public static FragmentBrochureBasicConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so LayoutInflater never attaches the tree; parent only supplies layout
    // parameters for the root. Passing true would make inflate return parent instead of the layout
    // root, and bind would then try to cast and search the wrong view.
    View root = inflater.inflate(R.layout.fragment_brochure_basic_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached. If a view is missing, the
    // exception is thrown after the root has already been added to parent.
    return bind(root);
  }

  /**
   * Requires rootView to be a ScrollView that holds every required id among itself and its
   * descendants, since findViewById searches that whole subtree. The views are checked in the
   * order their lookups appear below, and the first failure decides which exception is thrown.
   */
  @NonNull
  public static FragmentBrochureBasicConfigBinding bind(@NonNull View rootView) {
    // Always holds the id of the most recent lookup, which is what the error path reports after a
    // break.
    int id;
    // Labeled block: any break missingId jumps past the return to the throw at the end, and the
    // block cannot finish normally because it ends in a return. The label and the later String
    // local share a name without conflict, since Java keeps labels and variables in separate
    // namespaces.
    missingId: {
      // The first lookup; if basicConfigCloseBtn is missing, nothing after it is checked.
      id = R.id.basicConfigCloseBtn;
      ImageView basicConfigCloseBtn = rootView.findViewById(id);
      if (basicConfigCloseBtn == null) {
        break missingId;
      }

      id = R.id.basicConfigImgLy;
      LinearLayout basicConfigImgLy = rootView.findViewById(id);
      if (basicConfigImgLy == null) {
        break missingId;
      }

      id = R.id.basicConfigImgView;
      ImageView basicConfigImgView = rootView.findViewById(id);
      if (basicConfigImgView == null) {
        break missingId;
      }

      // The root is cast here, not looked up. If the inflated root is not a ScrollView, this
      // throws ClassCastException rather than the missing-view exception, and only after the three
      // lookups above have succeeded.
      ScrollView basicConfigParentLy = (ScrollView) rootView;

      id = R.id.basicConfigSaveBtn;
      AppCompatButton basicConfigSaveBtn = rootView.findViewById(id);
      if (basicConfigSaveBtn == null) {
        break missingId;
      }

      id = R.id.basicConfigTitleTv;
      MasterCustomTextView basicConfigTitleTv = rootView.findViewById(id);
      if (basicConfigTitleTv == null) {
        break missingId;
      }

      id = R.id.basicConfigToolbarLy;
      RelativeLayout basicConfigToolbarLy = rootView.findViewById(id);
      if (basicConfigToolbarLy == null) {
        break missingId;
      }

      id = R.id.brDConfErrorTv;
      MasterCustomTextView brDConfErrorTv = rootView.findViewById(id);
      if (brDConfErrorTv == null) {
        break missingId;
      }

      id = R.id.brDConfigDataLy;
      LinearLayout brDConfigDataLy = rootView.findViewById(id);
      if (brDConfigDataLy == null) {
        break missingId;
      }

      id = R.id.broPWImg;
      ImageView broPWImg = rootView.findViewById(id);
      if (broPWImg == null) {
        break missingId;
      }

      id = R.id.broPWLabelTv;
      MasterCustomTextView broPWLabelTv = rootView.findViewById(id);
      if (broPWLabelTv == null) {
        break missingId;
      }

      id = R.id.broPWSwBtn;
      SwitchCompat broPWSwBtn = rootView.findViewById(id);
      if (broPWSwBtn == null) {
        break missingId;
      }

      id = R.id.controlDownloadImg;
      ImageView controlDownloadImg = rootView.findViewById(id);
      if (controlDownloadImg == null) {
        break missingId;
      }

      id = R.id.controlDownloadSwBtn;
      SwitchCompat controlDownloadSwBtn = rootView.findViewById(id);
      if (controlDownloadSwBtn == null) {
        break missingId;
      }

      id = R.id.controlDownloadTv;
      MasterCustomTextView controlDownloadTv = rootView.findViewById(id);
      if (controlDownloadTv == null) {
        break missingId;
      }

      id = R.id.controlFullImg;
      ImageView controlFullImg = rootView.findViewById(id);
      if (controlFullImg == null) {
        break missingId;
      }

      id = R.id.controlFullScreenSwBtn;
      SwitchCompat controlFullScreenSwBtn = rootView.findViewById(id);
      if (controlFullScreenSwBtn == null) {
        break missingId;
      }

      id = R.id.controlFullScreenTv;
      MasterCustomTextView controlFullScreenTv = rootView.findViewById(id);
      if (controlFullScreenTv == null) {
        break missingId;
      }

      id = R.id.controlPageImg;
      ImageView controlPageImg = rootView.findViewById(id);
      if (controlPageImg == null) {
        break missingId;
      }

      id = R.id.controlPageSwBtn;
      SwitchCompat controlPageSwBtn = rootView.findViewById(id);
      if (controlPageSwBtn == null) {
        break missingId;
      }

      id = R.id.controlPageTv;
      MasterCustomTextView controlPageTv = rootView.findViewById(id);
      if (controlPageTv == null) {
        break missingId;
      }

      id = R.id.controlSoundImg;
      ImageView controlSoundImg = rootView.findViewById(id);
      if (controlSoundImg == null) {
        break missingId;
      }

      id = R.id.controlSoundSwBtn;
      SwitchCompat controlSoundSwBtn = rootView.findViewById(id);
      if (controlSoundSwBtn == null) {
        break missingId;
      }

      id = R.id.controlSoundTv;
      MasterCustomTextView controlSoundTv = rootView.findViewById(id);
      if (controlSoundTv == null) {
        break missingId;
      }

      // The id refers to the TextInputLayout itself, so a layout that gives this id to a plain
      // text field instead fails here or at runtime casting, depending on the view's actual type.
      id = R.id.editTextBroPassword;
      TextInputLayout editTextBroPassword = rootView.findViewById(id);
      if (editTextBroPassword == null) {
        break missingId;
      }

      id = R.id.leadEmailImg;
      ImageView leadEmailImg = rootView.findViewById(id);
      if (leadEmailImg == null) {
        break missingId;
      }

      id = R.id.leadFormEmailCheckBoxBtn;
      AppCompatCheckBox leadFormEmailCheckBoxBtn = rootView.findViewById(id);
      if (leadFormEmailCheckBoxBtn == null) {
        break missingId;
      }

      id = R.id.leadFormEmailSwBtn;
      SwitchCompat leadFormEmailSwBtn = rootView.findViewById(id);
      if (leadFormEmailSwBtn == null) {
        break missingId;
      }

      id = R.id.leadFormEmailTv;
      MasterCustomTextView leadFormEmailTv = rootView.findViewById(id);
      if (leadFormEmailTv == null) {
        break missingId;
      }

      id = R.id.leadFormFieldLy;
      LinearLayout leadFormFieldLy = rootView.findViewById(id);
      if (leadFormFieldLy == null) {
        break missingId;
      }

      id = R.id.leadFormLabelTv;
      MasterCustomTextView leadFormLabelTv = rootView.findViewById(id);
      if (leadFormLabelTv == null) {
        break missingId;
      }

      id = R.id.leadFormNameCheckBoxBtn;
      AppCompatCheckBox leadFormNameCheckBoxBtn = rootView.findViewById(id);
      if (leadFormNameCheckBoxBtn == null) {
        break missingId;
      }

      id = R.id.leadFormNameSwBtn;
      SwitchCompat leadFormNameSwBtn = rootView.findViewById(id);
      if (leadFormNameSwBtn == null) {
        break missingId;
      }

      id = R.id.leadFormNameTv;
      MasterCustomTextView leadFormNameTv = rootView.findViewById(id);
      if (leadFormNameTv == null) {
        break missingId;
      }

      id = R.id.leadFormNoteCheckBoxBtn;
      AppCompatCheckBox leadFormNoteCheckBoxBtn = rootView.findViewById(id);
      if (leadFormNoteCheckBoxBtn == null) {
        break missingId;
      }

      id = R.id.leadFormNoteSwBtn;
      SwitchCompat leadFormNoteSwBtn = rootView.findViewById(id);
      if (leadFormNoteSwBtn == null) {
        break missingId;
      }

      id = R.id.leadFormNoteTv;
      MasterCustomTextView leadFormNoteTv = rootView.findViewById(id);
      if (leadFormNoteTv == null) {
        break missingId;
      }

      id = R.id.leadFormPhoneCheckBoxBtn;
      AppCompatCheckBox leadFormPhoneCheckBoxBtn = rootView.findViewById(id);
      if (leadFormPhoneCheckBoxBtn == null) {
        break missingId;
      }

      id = R.id.leadFormPhoneSwBtn;
      SwitchCompat leadFormPhoneSwBtn = rootView.findViewById(id);
      if (leadFormPhoneSwBtn == null) {
        break missingId;
      }

      id = R.id.leadFormPhoneTv;
      MasterCustomTextView leadFormPhoneTv = rootView.findViewById(id);
      if (leadFormPhoneTv == null) {
        break missingId;
      }

      id = R.id.leadFormPlaceCheckBoxBtn;
      AppCompatCheckBox leadFormPlaceCheckBoxBtn = rootView.findViewById(id);
      if (leadFormPlaceCheckBoxBtn == null) {
        break missingId;
      }

      id = R.id.leadFormPlaceSwBtn;
      SwitchCompat leadFormPlaceSwBtn = rootView.findViewById(id);
      if (leadFormPlaceSwBtn == null) {
        break missingId;
      }

      id = R.id.leadFormPlaceTv;
      MasterCustomTextView leadFormPlaceTv = rootView.findViewById(id);
      if (leadFormPlaceTv == null) {
        break missingId;
      }

      id = R.id.leadFormSkipSwBtn;
      SwitchCompat leadFormSkipSwBtn = rootView.findViewById(id);
      if (leadFormSkipSwBtn == null) {
        break missingId;
      }

      id = R.id.leadFormSkipTv;
      MasterCustomTextView leadFormSkipTv = rootView.findViewById(id);
      if (leadFormSkipTv == null) {
        break missingId;
      }

      // The one unsuffixed lead switch, looked up after all the per-row views even though its
      // field comes last among the switches.
      id = R.id.leadFormSwBtn;
      SwitchCompat leadFormSwBtn = rootView.findViewById(id);
      if (leadFormSwBtn == null) {
        break missingId;
      }

      id = R.id.leadImg;
      ImageView leadImg = rootView.findViewById(id);
      if (leadImg == null) {
        break missingId;
      }

      id = R.id.leadNameImg;
      ImageView leadNameImg = rootView.findViewById(id);
      if (leadNameImg == null) {
        break missingId;
      }

      id = R.id.leadNoteImg;
      ImageView leadNoteImg = rootView.findViewById(id);
      if (leadNoteImg == null) {
        break missingId;
      }

      id = R.id.leadPhoneImg;
      ImageView leadPhoneImg = rootView.findViewById(id);
      if (leadPhoneImg == null) {
        break missingId;
      }

      id = R.id.leadPlaceImg;
      ImageView leadPlaceImg = rootView.findViewById(id);
      if (leadPlaceImg == null) {
        break missingId;
      }

      // The last lookup; once it succeeds, every id above has been found and the constructor call
      // can proceed.
      id = R.id.leadSkipImg;
      ImageView leadSkipImg = rootView.findViewById(id);
      if (leadSkipImg == null) {
        break missingId;
      }

      // All required views were found. rootView is cast again for the root field, which cannot
      // fail here because the same cast already succeeded for basicConfigParentLy.
      return new FragmentBrochureBasicConfigBinding((ScrollView) rootView, basicConfigCloseBtn,
          basicConfigImgLy, basicConfigImgView, basicConfigParentLy, basicConfigSaveBtn,
          basicConfigTitleTv, basicConfigToolbarLy, brDConfErrorTv, brDConfigDataLy, broPWImg,
          broPWLabelTv, broPWSwBtn, controlDownloadImg, controlDownloadSwBtn, controlDownloadTv,
          controlFullImg, controlFullScreenSwBtn, controlFullScreenTv, controlPageImg,
          controlPageSwBtn, controlPageTv, controlSoundImg, controlSoundSwBtn, controlSoundTv,
          editTextBroPassword, leadEmailImg, leadFormEmailCheckBoxBtn, leadFormEmailSwBtn,
          leadFormEmailTv, leadFormFieldLy, leadFormLabelTv, leadFormNameCheckBoxBtn,
          leadFormNameSwBtn, leadFormNameTv, leadFormNoteCheckBoxBtn, leadFormNoteSwBtn,
          leadFormNoteTv, leadFormPhoneCheckBoxBtn, leadFormPhoneSwBtn, leadFormPhoneTv,
          leadFormPlaceCheckBoxBtn, leadFormPlaceSwBtn, leadFormPlaceTv, leadFormSkipSwBtn,
          leadFormSkipTv, leadFormSwBtn, leadImg, leadNameImg, leadNoteImg, leadPhoneImg,
          leadPlaceImg, leadSkipImg);
    }
    // Reached only through a break. For example, if basicConfigSaveBtn is absent, id still holds
    // R.id.basicConfigSaveBtn, getResourceName turns it into its package:type/entry name, and the
    // message names that view. Only the first missing view in lookup order is reported, because
    // later ones are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws a NullPointerException with a message instead of returning null. A layout that no
    // longer matches this binding therefore fails at bind time, not at the first access to a
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
