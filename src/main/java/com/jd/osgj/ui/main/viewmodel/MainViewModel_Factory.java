/*
 * Dagger factory that builds a new MainViewModel on every get(), asking the stored provider for a
 * MainRepository at that moment; create() is a static shorthand for the constructor.
 */
package com.jd.osgj.ui.main.viewmodel;

import com.jd.osgj.repository.MainRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<MainRepository> mainRepositoryProvider;

  public MainViewModel_Factory(Provider<MainRepository> mainRepositoryProvider) {
    this.mainRepositoryProvider = mainRepositoryProvider;
  }

  @Override
  public MainViewModel get() {
    // The provider is asked on each call, so its own scoping decides whether view models share one
    // repository.
    return new MainViewModel(mainRepositoryProvider.get());
  }

  public static MainViewModel_Factory create(Provider<MainRepository> mainRepositoryProvider) {
    return new MainViewModel_Factory(mainRepositoryProvider);
  }
}
