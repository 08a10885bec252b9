package com.alnoza.ebrochure.view_models;

import com.alnoza.ebrochure.repository.NotificationsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() resolves the provider and builds a new NotificationViewModel; neither is cached here.
 */
public final class NotificationViewModel_Factory implements Factory<NotificationViewModel> {
  private final Provider<NotificationsRepository> notifyRepoProvider;

  public NotificationViewModel_Factory(Provider<NotificationsRepository> notifyRepoProvider) {
    this.notifyRepoProvider = notifyRepoProvider;
  }

  @Override
  public NotificationViewModel get() {
    return newInstance(notifyRepoProvider.get());
  }

  public static NotificationViewModel_Factory create(
      Provider<NotificationsRepository> notifyRepoProvider) {
    return new NotificationViewModel_Factory(notifyRepoProvider);
  }

  /**
   * Use this directly when the repository is already built.
   */
  public static NotificationViewModel newInstance(NotificationsRepository notifyRepo) {
    return new NotificationViewModel(notifyRepo);
  }
}
