package com.alnoza.ebrochure.repository;

import com.alnoza.ebrochure.api.LeadsAndNotificationApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The LeadsAndNotificationApi type also feeds the leads and analytics factories. Each get() builds
 * a fresh repository.
 */
public final class NotificationsRepository_Factory implements Factory<NotificationsRepository> {
  private final Provider<LeadsAndNotificationApi> notifyApiProvider;

  public NotificationsRepository_Factory(
      Provider<LeadsAndNotificationApi> notifyApiProvider) {
    this.notifyApiProvider = notifyApiProvider;
  }

  @Override
  public NotificationsRepository get() {
    return newInstance(notifyApiProvider.get());
  }

  /**
   * Returns a new factory on every call.
   */
  public static NotificationsRepository_Factory create(
      Provider<LeadsAndNotificationApi> notifyApiProvider) {
    return new NotificationsRepository_Factory(notifyApiProvider);
  }

  public static NotificationsRepository newInstance(LeadsAndNotificationApi notifyApi) {
    return new NotificationsRepository(notifyApi);
  }
}
