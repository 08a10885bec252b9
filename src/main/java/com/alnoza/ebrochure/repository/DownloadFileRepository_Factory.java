package com.alnoza.ebrochure.repository;

import com.alnoza.ebrochure.api.DownloadFileApi;
import com.alnoza.ebrochure.data.test.SaveInputStreamAsPdfFileOnDirectoryUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds only providers. Each get() builds a new DownloadFileRepository, so a shared instance must
 * come from how the factory is held.
 */
public final class DownloadFileRepository_Factory implements Factory<DownloadFileRepository> {
  private final Provider<DownloadFileApi> serviceProvider;

  private final Provider<SaveInputStreamAsPdfFileOnDirectoryUseCase> saveInputStreamAsPdfFileOnDirectoryProvider;

  public DownloadFileRepository_Factory(Provider<DownloadFileApi> serviceProvider,
      Provider<SaveInputStreamAsPdfFileOnDirectoryUseCase> saveInputStreamAsPdfFileOnDirectoryProvider) {
    this.serviceProvider = serviceProvider;
    this.saveInputStreamAsPdfFileOnDirectoryProvider = saveInputStreamAsPdfFileOnDirectoryProvider;
  }

  @Override
  public DownloadFileRepository get() {
    // The service provider is resolved before the PDF-saving use case, following Java's
    // left-to-right argument order.
    return newInstance(serviceProvider.get(), saveInputStreamAsPdfFileOnDirectoryProvider.get());
  }

  public static DownloadFileRepository_Factory create(Provider<DownloadFileApi> serviceProvider,
      Provider<SaveInputStreamAsPdfFileOnDirectoryUseCase> saveInputStreamAsPdfFileOnDirectoryProvider) {
    return new DownloadFileRepository_Factory(serviceProvider, saveInputStreamAsPdfFileOnDirectoryProvider);
  }

  /**
   * Static path for callers that already hold both dependencies.
   */
  public static DownloadFileRepository newInstance(DownloadFileApi service,
      SaveInputStreamAsPdfFileOnDirectoryUseCase saveInputStreamAsPdfFileOnDirectory) {
    return new DownloadFileRepository(service, saveInputStreamAsPdfFileOnDirectory);
  }
}
