package com.alnoza.ebrochure.fanalytics;

/**
 * The injecting component fills this fragment's injected members through this method.
 */
public interface BrochureAnalyticsFragment_GeneratedInjector {
  void injectBrochureAnalyticsFragment(BrochureAnalyticsFragment brochureAnalyticsFragment);
}
