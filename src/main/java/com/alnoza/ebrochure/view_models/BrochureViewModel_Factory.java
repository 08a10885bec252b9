package com.alnoza.ebrochure.view_models;

import com.alnoza.ebrochure.repository.BrochureRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new BrochureViewModel around whatever repository the provider returns at
 * that moment. The factory caches neither.
 */
public final class BrochureViewModel_Factory implements Factory<BrochureViewModel> {
  private final Provider<BrochureRepository> brochureRepositoryProvider;

  public BrochureViewModel_Factory(Provider<BrochureRepository> brochureRepositoryProvider) {
    this.brochureRepositoryProvider = brochureRepositoryProvider;
  }

  @Override
  public BrochureViewModel get() {
    return newInstance(brochureRepositoryProvider.get());
  }

  public static BrochureViewModel_Factory create(
      Provider<BrochureRepository> brochureRepositoryProvider) {
    return new BrochureViewModel_Factory(brochureRepositoryProvider);
  }

  /**
   * Direct path for when a BrochureRepository is already at hand.
   */
  public static BrochureViewModel newInstance(BrochureRepository brochureRepository) {
    return new BrochureViewModel(brochureRepository);
  }
}
