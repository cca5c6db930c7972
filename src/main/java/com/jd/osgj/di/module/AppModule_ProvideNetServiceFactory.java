/*
 * Supplies a NetService to the dependency graph by passing a CommonService and a Gson, each taken
 * from its provider, to AppModule.provideNetService. The factory is built once with create from
 * the module and both providers; get then runs whenever a NetService is asked for. The static
 * proxy method makes the same module call with arguments passed in directly.
 */
package com.jd.osgj.di.module;

import com.google.gson.Gson;
import com.jd.osgj.api.CommonService;
import com.jd.osgj.util.NetService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideNetServiceFactory implements Factory<NetService> {

  public AppModule_ProvideNetServiceFactory(
    AppModule module,
    Provider<CommonService> gbServiceProvider,
    Provider<Gson> gsonProvider
  ) {
    this.module = module;
    this.gbServiceProvider = gbServiceProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public NetService get() {
    return
        Preconditions.checkNotNull(
            module.provideNetService(gbServiceProvider.get(), gsonProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  private final AppModule module;

  private final Provider<CommonService> gbServiceProvider;

  private final Provider<Gson> gsonProvider;

  public static AppModule_ProvideNetServiceFactory create(
      AppModule module,
      Provider<CommonService> gbServiceProvider,
      Provider<Gson> gsonProvider) {
    return new AppModule_ProvideNetServiceFactory(module, gbServiceProvider, gsonProvider);
  }

  /**
   * Takes instances instead of providers, so the caller decides where the CommonService and Gson
   * come from.
   */
  public static NetService proxyProvideNetService(AppModule instance, CommonService gbService, Gson gson) {
    return Preconditions.checkNotNull(
        instance.provideNetService(gbService, gson),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
