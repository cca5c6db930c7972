/*
 * Registers how a MeCustomerActivity gets its members injected: a subcomponent builder is bound
 * into the map that dagger.android consults, by activity class, when it injects an activity.
 */
package com.jd.osgj.di.module;

import android.app.Activity;

import com.jd.osgj.ui.main.MeCustomerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuildersModule_MeCustomerActivity.MeCustomerActivitySubcomponent.class)
public abstract class ActivityBuildersModule_MeCustomerActivity {

  private ActivityBuildersModule_MeCustomerActivity() {}

  /**
   * The builder is keyed by MeCustomerActivity.class; a second binding under the same key would
   * make the graph fail to build.
   */
  @Binds
  @IntoMap
  @ActivityKey(MeCustomerActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(MeCustomerActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface MeCustomerActivitySubcomponent extends AndroidInjector<MeCustomerActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MeCustomerActivity> {}
  }
}
