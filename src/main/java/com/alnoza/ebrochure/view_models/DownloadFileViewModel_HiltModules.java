package com.alnoza.ebrochure.view_models;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DownloadFileViewModel_HiltModules {
  private DownloadFileViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay equal to the StringKey on binds(). If DownloadFileViewModel is renamed or moved,
      // update both.
      return "com.alnoza.ebrochure.view_models.DownloadFileViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    /**
     * Private: this module is only read for its binding and is never constructed.
     */
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.alnoza.ebrochure.view_models.DownloadFileViewModel")
    public abstract ViewModel binds(DownloadFileViewModel vm);
  }
}
