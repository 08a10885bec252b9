package com.alnoza.ebrochure.fbrochure;

/**
 * The injecting component sets this fragment's injected members through this method.
 */
public interface BrochureListFragment_GeneratedInjector {
  void injectBrochureListFragment(BrochureListFragment brochureListFragment);
}
