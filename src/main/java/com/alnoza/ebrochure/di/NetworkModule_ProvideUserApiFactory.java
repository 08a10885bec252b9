package com.alnoza.ebrochure.di;

import com.gardaria.utility.view.evoter.api.ApiInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies ApiInterface from NetworkModule using the Retrofit from the given provider.
 */
public final class NetworkModule_ProvideUserApiFactory implements Factory<ApiInterface> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideUserApiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiInterface get() {
    // Nothing is cached: each call asks the provider and the module again.
    return provideUserApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideUserApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideUserApiFactory(module, retrofitProvider);
  }

  public static ApiInterface provideUserApi(NetworkModule module, Retrofit retrofit) {
    // If the module returns null, NullPointerException is thrown here.
    return Preconditions.checkNotNullFromProvides(module.provideUserApi(retrofit));
  }
}
