package com.alnoza.ebrochure.fsettings;

/**
 * Sets injected members on an existing UserSettingsFragment, not constructor arguments.
 */
public interface UserSettingsFragment_GeneratedInjector {
  void injectUserSettingsFragment(UserSettingsFragment userSettingsFragment);
}
