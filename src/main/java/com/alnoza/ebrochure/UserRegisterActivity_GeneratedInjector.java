package com.alnoza.ebrochure;

/**
 * Simple interface with method to inject the dependencies to this class.
 */
public interface UserRegisterActivity_GeneratedInjector {
  /**
   * Implemented by ActivityC, so activity-level and inherited singleton bindings are available
   * here.
   */
  void injectUserRegisterActivity(UserRegisterActivity userRegisterActivity);
}
