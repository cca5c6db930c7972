/*
 * Registers a subcomponent builder for WaitVisitActivity in the dagger.android activity map, so
 * this activity is injected through its own subcomponent.
 */
package com.jd.osgj.di.module;

import android.app.Activity;

import com.jd.osgj.ui.main.WaitVisitActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuildersModule_WaitVisitActivity.WaitVisitActivitySubcomponent.class)
public abstract class ActivityBuildersModule_WaitVisitActivity {

  private ActivityBuildersModule_WaitVisitActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(WaitVisitActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(WaitVisitActivitySubcomponent.Builder builder);

  /**
   * Extending AndroidInjector gives the subcomponent an inject method for WaitVisitActivity.
   */
  @Subcomponent
  public interface WaitVisitActivitySubcomponent extends AndroidInjector<WaitVisitActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<WaitVisitActivity> {}
  }
}
