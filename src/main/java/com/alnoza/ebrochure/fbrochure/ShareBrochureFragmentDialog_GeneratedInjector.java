package com.alnoza.ebrochure.fbrochure;

/**
 * Sets injected members on the dialog after it has been constructed.
 */
public interface ShareBrochureFragmentDialog_GeneratedInjector {
  void injectShareBrochureFragmentDialog(ShareBrochureFragmentDialog shareBrochureFragmentDialog);
}
