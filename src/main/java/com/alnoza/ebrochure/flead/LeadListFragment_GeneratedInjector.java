package com.alnoza.ebrochure.flead;

/**
 * The injecting component fills this fragment's injected members through this method.
 */
public interface LeadListFragment_GeneratedInjector {
  void injectLeadListFragment(LeadListFragment leadListFragment);
}
