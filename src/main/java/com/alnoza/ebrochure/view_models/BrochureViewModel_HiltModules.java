package com.alnoza.ebrochure.view_models;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BrochureViewModel_HiltModules {
  private BrochureViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Same literal as the StringKey below; a mismatch leaves the set and the map out of step.
      return "com.alnoza.ebrochure.view_models.BrochureViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Duplicate keys in this map fail the build.
     */
    @Binds
    @IntoMap
    @StringKey("com.alnoza.ebrochure.view_models.BrochureViewModel")
    public abstract ViewModel binds(BrochureViewModel vm);
  }
}
