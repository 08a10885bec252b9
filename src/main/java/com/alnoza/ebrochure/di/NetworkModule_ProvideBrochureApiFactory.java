package com.alnoza.ebrochure.di;

import com.alnoza.ebrochure.api.BrochureApiInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies BrochureApiInterface from NetworkModule, built on whatever Retrofit the provider
 * returns.
 */
public final class NetworkModule_ProvideBrochureApiFactory implements Factory<BrochureApiInterface> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideBrochureApiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BrochureApiInterface get() {
    // Nothing is cached here: each call fetches a Retrofit and calls the module again.
    return provideBrochureApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideBrochureApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideBrochureApiFactory(module, retrofitProvider);
  }

  public static BrochureApiInterface provideBrochureApi(NetworkModule module,
      Retrofit retrofit) {
    // A null from the module throws NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(module.provideBrochureApi(retrofit));
  }
}
