/*
 * Builds a new AuthRepository on every get() call from the NetService the held provider returns at
 * that moment, so nothing is cached here. create() is a static shorthand for the constructor.
 */
package com.jd.osgj.repository;

import com.jd.osgj.util.NetService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthRepository_Factory implements Factory<AuthRepository> {
  private final Provider<NetService> requestServiceProvider;

  public AuthRepository_Factory(Provider<NetService> requestServiceProvider) {
    this.requestServiceProvider = requestServiceProvider;
  }

  @Override
  public AuthRepository get() {
    return new AuthRepository(requestServiceProvider.get());
  }

  public static AuthRepository_Factory create(Provider<NetService> requestServiceProvider) {
    return new AuthRepository_Factory(requestServiceProvider);
  }
}
