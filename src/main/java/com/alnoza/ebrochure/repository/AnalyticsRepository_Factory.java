package com.alnoza.ebrochure.repository;

import com.alnoza.ebrochure.api.LeadsAndNotificationApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Keeps no instance. Each get() resolves the API provider and builds a new AnalyticsRepository, so
 * any sharing must come from whoever holds the factory.
 */
public final class AnalyticsRepository_Factory implements Factory<AnalyticsRepository> {
  private final Provider<LeadsAndNotificationApi> analyticsApiProvider;

  public AnalyticsRepository_Factory(
      Provider<LeadsAndNotificationApi> analyticsApiProvider) {
    this.analyticsApiProvider = analyticsApiProvider;
  }

  @Override
  public AnalyticsRepository get() {
    return newInstance(analyticsApiProvider.get());
  }

  public static AnalyticsRepository_Factory create(
      Provider<LeadsAndNotificationApi> analyticsApiProvider) {
    return new AnalyticsRepository_Factory(analyticsApiProvider);
  }

  public static AnalyticsRepository newInstance(LeadsAndNotificationApi analyticsApi) {
    return new AnalyticsRepository(analyticsApi);
  }
}
