package com.alnoza.ebrochure.di;

import com.alnoza.ebrochure.api.DownloadFileApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies DownloadFileApi from NetworkModule using the Retrofit from the given provider.
 */
public final class NetworkModule_ProvideDownloadFileApiFactory implements Factory<DownloadFileApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideDownloadFileApiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DownloadFileApi get() {
    // Each call asks the provider again; any reuse comes from how that binding is scoped.
    return provideDownloadFileApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideDownloadFileApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideDownloadFileApiFactory(module, retrofitProvider);
  }

  public static DownloadFileApi provideDownloadFileApi(NetworkModule module, Retrofit retrofit) {
    // If the module returns null, this throws NullPointerException rather than passing it on.
    return Preconditions.checkNotNullFromProvides(module.provideDownloadFileApi(retrofit));
  }
}
