package com.alnoza.ebrochure.utility;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The Context is taken from the provider at each get(). Whichever Context it yields is the one the
 * new handler receives.
 */
public final class MasterCleanUpHandler_Factory implements Factory<MasterCleanUpHandler> {
  private final Provider<Context> appContextProvider;

  public MasterCleanUpHandler_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public MasterCleanUpHandler get() {
    return newInstance(appContextProvider.get());
  }

  public static MasterCleanUpHandler_Factory create(Provider<Context> appContextProvider) {
    return new MasterCleanUpHandler_Factory(appContextProvider);
  }

  public static MasterCleanUpHandler newInstance(Context appContext) {
    return new MasterCleanUpHandler(appContext);
  }
}
