/*
 * Contributes CustomerDetailActivity to the Activity injector map: the @ActivityKey is the
 * activity class and the bound value is its subcomponent Builder. The dispatching injector seeds
 * and builds that Builder each time the activity is injected.
 */
package com.jd.osgj.di.module;

import android.app.Activity;

import com.jd.osgj.ui.main.CustomerDetailActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuildersModule_CustomerDetailActivity.CustomerDetailActivitySubcomponent.class)
public abstract class ActivityBuildersModule_CustomerDetailActivity {

  /**
   * Private constructor keeps this declaration-only module from being instantiated.
   */
  private ActivityBuildersModule_CustomerDetailActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(CustomerDetailActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(CustomerDetailActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface CustomerDetailActivitySubcomponent extends AndroidInjector<CustomerDetailActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CustomerDetailActivity> {}
  }
}
