package com.alnoza.ebrochure.view_models;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrochureViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Always returns the same instance; the factory has no state, so one suffices.
   */
  public static BrochureViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Fails fast with an exception on a null key.
    return Preconditions.checkNotNullFromProvides(BrochureViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final BrochureViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BrochureViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
