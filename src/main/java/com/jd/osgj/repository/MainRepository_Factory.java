/*
 * Returns a fresh MainRepository from each get(), asking the NetService provider only then, so
 * this factory holds no instance. Whether NetService is shared depends on how that provider is
 * bound.
 */
package com.jd.osgj.repository;

import com.jd.osgj.util.NetService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainRepository_Factory implements Factory<MainRepository> {
  private final Provider<NetService> requestServiceProvider;

  public MainRepository_Factory(Provider<NetService> requestServiceProvider) {
    this.requestServiceProvider = requestServiceProvider;
  }

  @Override
  public MainRepository get() {
    return new MainRepository(requestServiceProvider.get());
  }

  public static MainRepository_Factory create(Provider<NetService> requestServiceProvider) {
    return new MainRepository_Factory(requestServiceProvider);
  }
}
