/*
 * Adds CreateOrderActivity to activity injection. The @Binds method maps CreateOrderActivity.class
 * to its subcomponent Builder in the AndroidInjector.Factory map. Because the binding is unscoped,
 * every inject call gets a new builder and thus a new subcomponent.
 */
package com.jd.osgj.di.module;

import android.app.Activity;

import com.jd.osgj.ui.main.CreateOrderActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuildersModule_CreateOrderActivity.CreateOrderActivitySubcomponent.class)
public abstract class ActivityBuildersModule_CreateOrderActivity {

  private ActivityBuildersModule_CreateOrderActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(CreateOrderActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(CreateOrderActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface CreateOrderActivitySubcomponent extends AndroidInjector<CreateOrderActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CreateOrderActivity> {}
  }
}
