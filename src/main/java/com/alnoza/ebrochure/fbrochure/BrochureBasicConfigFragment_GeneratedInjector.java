package com.alnoza.ebrochure.fbrochure;

/**
 * Fills injected members of the given BrochureBasicConfigFragment after it is created.
 */
public interface BrochureBasicConfigFragment_GeneratedInjector {
  void injectBrochureBasicConfigFragment(BrochureBasicConfigFragment brochureBasicConfigFragment);
}
