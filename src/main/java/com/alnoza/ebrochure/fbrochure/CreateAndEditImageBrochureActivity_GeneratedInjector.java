package com.alnoza.ebrochure.fbrochure;

/**
 * Fills injected members of the given activity once the instance exists.
 */
public interface CreateAndEditImageBrochureActivity_GeneratedInjector {
  void injectCreateAndEditImageBrochureActivity(CreateAndEditImageBrochureActivity createAndEditImageBrochureActivity);
}
