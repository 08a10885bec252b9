package com.alnoza.ebrochure.repository;

import com.alnoza.ebrochure.api.BrochureApiInterface;
import com.alnoza.ebrochure.utility.MasterCleanUpHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds only providers. Nothing is resolved until get(), and each call builds a new
 * BrochureRepository.
 */
public final class BrochureRepository_Factory implements Factory<BrochureRepository> {
  private final Provider<BrochureApiInterface> brochureApiInterfaceProvider;

  private final Provider<MasterCleanUpHandler> cleanUpHandlerProvider;

  public BrochureRepository_Factory(Provider<BrochureApiInterface> brochureApiInterfaceProvider,
      Provider<MasterCleanUpHandler> cleanUpHandlerProvider) {
    this.brochureApiInterfaceProvider = brochureApiInterfaceProvider;
    this.cleanUpHandlerProvider = cleanUpHandlerProvider;
  }

  @Override
  public BrochureRepository get() {
    // Arguments evaluate left to right, so the API provider is resolved before the clean-up
    // handler. Keep this order if either provider has side effects.
    return newInstance(brochureApiInterfaceProvider.get(), cleanUpHandlerProvider.get());
  }

  public static BrochureRepository_Factory create(
      Provider<BrochureApiInterface> brochureApiInterfaceProvider,
      Provider<MasterCleanUpHandler> cleanUpHandlerProvider) {
    return new BrochureRepository_Factory(brochureApiInterfaceProvider, cleanUpHandlerProvider);
  }

  public static BrochureRepository newInstance(BrochureApiInterface brochureApiInterface,
      MasterCleanUpHandler cleanUpHandler) {
    return new BrochureRepository(brochureApiInterface, cleanUpHandler);
  }
}
