package com.alnoza.ebrochure.repository;

import com.alnoza.ebrochure.api.SubscriptionApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * No caching: each get() asks the provider again and wraps the result in a new
 * SubscriptionRepository.
 */
public final class SubscriptionRepository_Factory implements Factory<SubscriptionRepository> {
  private final Provider<SubscriptionApi> subApiInterfaceProvider;

  public SubscriptionRepository_Factory(Provider<SubscriptionApi> subApiInterfaceProvider) {
    this.subApiInterfaceProvider = subApiInterfaceProvider;
  }

  @Override
  public SubscriptionRepository get() {
    return newInstance(subApiInterfaceProvider.get());
  }

  public static SubscriptionRepository_Factory create(
      Provider<SubscriptionApi> subApiInterfaceProvider) {
    return new SubscriptionRepository_Factory(subApiInterfaceProvider);
  }

  /**
   * Bypasses providers; the caller supplies the SubscriptionApi directly.
   */
  public static SubscriptionRepository newInstance(SubscriptionApi subApiInterface) {
    return new SubscriptionRepository(subApiInterface);
  }
}
