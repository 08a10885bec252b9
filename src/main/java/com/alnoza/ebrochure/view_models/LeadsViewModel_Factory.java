package com.alnoza.ebrochure.view_models;

import com.alnoza.ebrochure.repository.LeadsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * No caching: each get() resolves the repository provider and constructs a new LeadsViewModel.
 */
public final class LeadsViewModel_Factory implements Factory<LeadsViewModel> {
  private final Provider<LeadsRepository> leadsRepoProvider;

  public LeadsViewModel_Factory(Provider<LeadsRepository> leadsRepoProvider) {
    this.leadsRepoProvider = leadsRepoProvider;
  }

  @Override
  public LeadsViewModel get() {
    return newInstance(leadsRepoProvider.get());
  }

  public static LeadsViewModel_Factory create(Provider<LeadsRepository> leadsRepoProvider) {
    return new LeadsViewModel_Factory(leadsRepoProvider);
  }

  /**
   * For callers that already hold a LeadsRepository.
   */
  public static LeadsViewModel newInstance(LeadsRepository leadsRepo) {
    return new LeadsViewModel(leadsRepo);
  }
}
