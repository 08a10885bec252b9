package com.alnoza.ebrochure.fbrochure;

/**
 * Fills injected members of the given BrochureAdvanceConfigFragment after it is created.
 */
public interface BrochureAdvanceConfigFragment_GeneratedInjector {
  void injectBrochureAdvanceConfigFragment(BrochureAdvanceConfigFragment brochureAdvanceConfigFragment);
}
