package com.alnoza.ebrochure.repository;

import com.alnoza.ebrochure.api.LeadsAndNotificationApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() resolves the API provider again and returns a new LeadsRepository. The factory caches
 * nothing.
 */
public final class LeadsRepository_Factory implements Factory<LeadsRepository> {
  private final Provider<LeadsAndNotificationApi> leadsAndNotificationApiProvider;

  public LeadsRepository_Factory(
      Provider<LeadsAndNotificationApi> leadsAndNotificationApiProvider) {
    this.leadsAndNotificationApiProvider = leadsAndNotificationApiProvider;
  }

  @Override
  public LeadsRepository get() {
    return newInstance(leadsAndNotificationApiProvider.get());
  }

  public static LeadsRepository_Factory create(
      Provider<LeadsAndNotificationApi> leadsAndNotificationApiProvider) {
    return new LeadsRepository_Factory(leadsAndNotificationApiProvider);
  }

  /**
   * Use this when the API is already in hand; no provider is involved.
   */
  public static LeadsRepository newInstance(LeadsAndNotificationApi leadsAndNotificationApi) {
    return new LeadsRepository(leadsAndNotificationApi);
  }
}
