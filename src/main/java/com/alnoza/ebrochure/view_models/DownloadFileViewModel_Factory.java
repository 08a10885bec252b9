package com.alnoza.ebrochure.view_models;

import com.alnoza.ebrochure.repository.DownloadFileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The repository is resolved at each get(), not at construction, and every call yields a new
 * DownloadFileViewModel.
 */
public final class DownloadFileViewModel_Factory implements Factory<DownloadFileViewModel> {
  private final Provider<DownloadFileRepository> downloadFileRepositoryProvider;

  public DownloadFileViewModel_Factory(
      Provider<DownloadFileRepository> downloadFileRepositoryProvider) {
    this.downloadFileRepositoryProvider = downloadFileRepositoryProvider;
  }

  @Override
  public DownloadFileViewModel get() {
    return newInstance(downloadFileRepositoryProvider.get());
  }

  public static DownloadFileViewModel_Factory create(
      Provider<DownloadFileRepository> downloadFileRepositoryProvider) {
    return new DownloadFileViewModel_Factory(downloadFileRepositoryProvider);
  }

  /**
   * Skips providers; the caller passes the repository straight in.
   */
  public static DownloadFileViewModel newInstance(DownloadFileRepository downloadFileRepository) {
    return new DownloadFileViewModel(downloadFileRepository);
  }
}
