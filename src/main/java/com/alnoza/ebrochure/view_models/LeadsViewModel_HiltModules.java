package com.alnoza.ebrochure.view_models;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LeadsViewModel_HiltModules {
  private LeadsViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the StringKey below; renaming LeadsViewModel means updating both.
      return "com.alnoza.ebrochure.view_models.LeadsViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Only maps the key to the injected instance.
     */
    @Binds
    @IntoMap
    @StringKey("com.alnoza.ebrochure.view_models.LeadsViewModel")
    public abstract ViewModel binds(LeadsViewModel vm);
  }
}
