package com.alnoza.ebrochure.view_models;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AuthViewModel_HiltModules {
  private AuthViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey on binds(); change both if AuthViewModel is renamed or moved.
      return "com.alnoza.ebrochure.view_models.AuthViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    /**
     * Never instantiated; only its binding is read.
     */
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.alnoza.ebrochure.view_models.AuthViewModel")
    public abstract ViewModel binds(AuthViewModel vm);
  }
}
