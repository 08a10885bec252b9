package com.alnoza.ebrochure;

/**
 * Simple interface with method to inject the dependencies to this class.
 */
public interface SplashScreen_GeneratedInjector {
  /**
   * Implemented by ActivityC, like the other activity injectors in this file set.
   */
  void injectSplashScreen(SplashScreen splashScreen);
}
