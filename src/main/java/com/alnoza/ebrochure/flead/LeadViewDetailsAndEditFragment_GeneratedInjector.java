package com.alnoza.ebrochure.flead;

/**
 * Fills injected members of the given fragment once it exists.
 */
public interface LeadViewDetailsAndEditFragment_GeneratedInjector {
  void injectLeadViewDetailsAndEditFragment(LeadViewDetailsAndEditFragment leadViewDetailsAndEditFragment);
}
