package com.alnoza.ebrochure.view_models;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AnalyticsViewModel_HiltModules {
  private AnalyticsViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the StringKey below. Renaming or moving AnalyticsViewModel means updating both
      // strings.
      return "com.alnoza.ebrochure.view_models.AnalyticsViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * A second binding under the same map key fails the Dagger build.
     */
    @Binds
    @IntoMap
    @StringKey("com.alnoza.ebrochure.view_models.AnalyticsViewModel")
    public abstract ViewModel binds(AnalyticsViewModel vm);
  }
}
