package com.alnoza.ebrochure.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

/**
 * Supplies the module's subscription Retrofit; it depends on nothing but the module itself.
 */
public final class NetworkModule_ProvideRetrofitForSubscriptionFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  public NetworkModule_ProvideRetrofitForSubscriptionFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Retrofit get() {
    // Calls the module on every request; nothing is stored between calls.
    return provideRetrofitForSubscription(module);
  }

  public static NetworkModule_ProvideRetrofitForSubscriptionFactory create(NetworkModule module) {
    return new NetworkModule_ProvideRetrofitForSubscriptionFactory(module);
  }

  public static Retrofit provideRetrofitForSubscription(NetworkModule module) {
    // A null from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideRetrofitForSubscription());
  }
}
