package com.alnoza.ebrochure.di;

import com.alnoza.ebrochure.api.LeadsAndNotificationApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies LeadsAndNotificationApi from NetworkModule on top of the provided Retrofit.
 */
public final class NetworkModule_ProvideLeadsAndNotificationApiFactory implements Factory<LeadsAndNotificationApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideLeadsAndNotificationApiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LeadsAndNotificationApi get() {
    // No caching: every call gets a Retrofit and calls the module afresh.
    return provideLeadsAndNotificationApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideLeadsAndNotificationApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideLeadsAndNotificationApiFactory(module, retrofitProvider);
  }

  /**
   * Static so an API can be built without a factory instance.
   */
  public static LeadsAndNotificationApi provideLeadsAndNotificationApi(NetworkModule module,
      Retrofit retrofit) {
    // A null result from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideLeadsAndNotificationApi(retrofit));
  }
}
