/*
 * Registers CustomerInfoEditActivity for injection by putting its subcomponent Builder into the
 * Activity injector map under CustomerInfoEditActivity.class. A missing entry would make injecting
 * this activity through the dispatching injector fail.
 */
package com.jd.osgj.di.module;

import android.app.Activity;

import com.jd.osgj.ui.main.CustomerInfoEditActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuildersModule_CustomerInfoEditActivity.CustomerInfoEditActivitySubcomponent.class)
public abstract class ActivityBuildersModule_CustomerInfoEditActivity {

  private ActivityBuildersModule_CustomerInfoEditActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(CustomerInfoEditActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(CustomerInfoEditActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface CustomerInfoEditActivitySubcomponent extends AndroidInjector<CustomerInfoEditActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CustomerInfoEditActivity> {}
  }
}
