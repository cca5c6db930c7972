/*
 * Registers CustomerDemandActivity: its subcomponent Builder is bound into the Activity injector
 * map under CustomerDemandActivity.class. The dispatching injector uses that Builder to seed the
 * activity, build the subcomponent and inject the activity's fields.
 */
package com.jd.osgj.di.module;

import android.app.Activity;

import com.jd.osgj.ui.main.CustomerDemandActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuildersModule_CustomerDemandActivity.CustomerDemandActivitySubcomponent.class)
public abstract class ActivityBuildersModule_CustomerDemandActivity {

  private ActivityBuildersModule_CustomerDemandActivity() {}

  /**
   * The return type widens the Builder to AndroidInjector.Factory<? extends Activity>, the value
   * type the map expects.
   */
  @Binds
  @IntoMap
  @ActivityKey(CustomerDemandActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(CustomerDemandActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface CustomerDemandActivitySubcomponent extends AndroidInjector<CustomerDemandActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CustomerDemandActivity> {}
  }
}
