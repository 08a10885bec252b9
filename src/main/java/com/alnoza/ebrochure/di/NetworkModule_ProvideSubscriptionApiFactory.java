package com.alnoza.ebrochure.di;

import com.alnoza.ebrochure.api.SubscriptionApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies SubscriptionApi from NetworkModule, built on the Retrofit from the given provider.
 */
public final class NetworkModule_ProvideSubscriptionApiFactory implements Factory<SubscriptionApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideSubscriptionApiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SubscriptionApi get() {
    // Each call fetches a Retrofit and calls the module anew; this class holds no instance.
    return provideSubscriptionApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideSubscriptionApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideSubscriptionApiFactory(module, retrofitProvider);
  }

  public static SubscriptionApi provideSubscriptionApi(NetworkModule module, Retrofit retrofit) {
    // A null from the module throws NullPointerException instead of reaching callers.
    return Preconditions.checkNotNullFromProvides(module.provideSubscriptionApi(retrofit));
  }
}
