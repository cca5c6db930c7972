/*
 * Makes CustomerDemandEditActivity injectable by filing its subcomponent Builder in the Activity
 * injector map under CustomerDemandEditActivity.class. The dispatching injector looks up that key,
 * seeds the Builder with the activity and builds a subcomponent to inject it.
 */
package com.jd.osgj.di.module;

import android.app.Activity;

import com.jd.osgj.ui.main.CustomerDemandEditActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuildersModule_CustomerDemandEditActivity.CustomerDemandEditActivitySubcomponent.class)
public abstract class ActivityBuildersModule_CustomerDemandEditActivity {

  private ActivityBuildersModule_CustomerDemandEditActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(CustomerDemandEditActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(CustomerDemandEditActivitySubcomponent.Builder builder);

  /**
   * Lists no modules or scope, so every dependency comes from the parent component.
   */
  @Subcomponent
  public interface CustomerDemandEditActivitySubcomponent extends AndroidInjector<CustomerDemandEditActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CustomerDemandEditActivity> {}
  }
}
