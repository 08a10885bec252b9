package com.alnoza.ebrochure.view_models;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LeadsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LeadsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns one stateless instance, created once on first use through the holder class.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from provide() throws at once.
    return Preconditions.checkNotNullFromProvides(LeadsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final LeadsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LeadsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
