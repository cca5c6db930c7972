/*
 * Makes FilterCustomerActivity injectable: the @Binds method files its subcomponent Builder in the
 * Activity injector map under FilterCustomerActivity.class. Each AndroidInjection.inject call for
 * the activity builds a fresh subcomponent from it.
 */
package com.jd.osgj.di.module;

import android.app.Activity;

import com.jd.osgj.ui.main.FilterCustomerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuildersModule_FilterCustomerActivity.FilterCustomerActivitySubcomponent.class)
public abstract class ActivityBuildersModule_FilterCustomerActivity {

  private ActivityBuildersModule_FilterCustomerActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(FilterCustomerActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(FilterCustomerActivitySubcomponent.Builder builder);

  /**
   * No modules are listed, so the activity sees the parent component's bindings plus itself,
   * seeded by the Builder.
   */
  @Subcomponent
  public interface FilterCustomerActivitySubcomponent extends AndroidInjector<FilterCustomerActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<FilterCustomerActivity> {}
  }
}
