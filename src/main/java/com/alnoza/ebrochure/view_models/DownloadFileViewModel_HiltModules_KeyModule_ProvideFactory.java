package com.alnoza.ebrochure.view_models;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DownloadFileViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DownloadFileViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Lazy holder idiom: class initialization creates the instance once, on the first create()
    // call.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null key throws here rather than later.
    return Preconditions.checkNotNullFromProvides(DownloadFileViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final DownloadFileViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DownloadFileViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
