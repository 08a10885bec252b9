package com.alnoza.ebrochure;

/**
 * Simple interface with method to inject the dependencies to this class.
 */
public interface LoginScreenActivity_GeneratedInjector {
  /**
   * Implemented by ActivityC, so this activity is injected from the activity component.
   */
  void injectLoginScreenActivity(LoginScreenActivity loginScreenActivity);
}
