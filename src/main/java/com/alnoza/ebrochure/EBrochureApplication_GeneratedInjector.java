package com.alnoza.ebrochure;

/**
 * Simple interface with method to inject this component.
 */
public interface EBrochureApplication_GeneratedInjector {
  /**
   * Implemented by SingletonC, so the application is injected from the root component.
   */
  void injectEBrochureApplication(EBrochureApplication eBrochureApplication);
}
