package com.alnoza.ebrochure.page_editor;

public interface MasterPageEditorActivity_GeneratedInjector {
  /**
   * Fills the passed activity's injected fields; they are unset until this runs.
   */
  void injectMasterPageEditorActivity(MasterPageEditorActivity masterPageEditorActivity);
}
