/*
 * Binds CustomerInfoActivity.class to the Builder of a dedicated subcomponent in the Activity
 * injector map. This lets DispatchingAndroidInjector<Activity> build that subcomponent and inject
 * the activity when AndroidInjection.inject is called for it.
 */
package com.jd.osgj.di.module;

import android.app.Activity;

import com.jd.osgj.ui.main.CustomerInfoActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuildersModule_CustomerInfoActivity.CustomerInfoActivitySubcomponent.class)
public abstract class ActivityBuildersModule_CustomerInfoActivity {

  private ActivityBuildersModule_CustomerInfoActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(CustomerInfoActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(CustomerInfoActivitySubcomponent.Builder builder);

  /**
   * The subcomponent declares no modules; the activity instance is bound by the Builder's
   * seedInstance.
   */
  @Subcomponent
  public interface CustomerInfoActivitySubcomponent extends AndroidInjector<CustomerInfoActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CustomerInfoActivity> {}
  }
}
