/*
 * Maps WaitAllocateActivity's class to a builder for its own injector subcomponent, through which
 * dagger.android injects each instance of that activity.
 */
package com.jd.osgj.di.module;

import android.app.Activity;

import com.jd.osgj.ui.main.WaitAllocateActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuildersModule_WaitAllocateActivity.WaitAllocateActivitySubcomponent.class)
public abstract class ActivityBuildersModule_WaitAllocateActivity {

  private ActivityBuildersModule_WaitAllocateActivity() {}

  /**
   * The wildcard return type lets this entry sit in one map with factories for other Activity
   * subclasses.
   */
  @Binds
  @IntoMap
  @ActivityKey(WaitAllocateActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(WaitAllocateActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface WaitAllocateActivitySubcomponent extends AndroidInjector<WaitAllocateActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<WaitAllocateActivity> {}
  }
}
