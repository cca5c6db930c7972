/*
 * Contributes AddCustomerActivity to activity injection: the subcomponent's Builder is bound into
 * the Activity injector map under AddCustomerActivity.class. DispatchingAndroidInjector<Activity>
 * looks it up there and builds a fresh subcomponent for each activity it injects.
 */
package com.jd.osgj.di.module;

import android.app.Activity;

import com.jd.osgj.ui.main.AddCustomerActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuildersModule_AddCustomerActivity.AddCustomerActivitySubcomponent.class)
public abstract class ActivityBuildersModule_AddCustomerActivity {

  private ActivityBuildersModule_AddCustomerActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(AddCustomerActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(AddCustomerActivitySubcomponent.Builder builder);

  /**
   * No modules are listed, so only bindings of the parent component are visible here.
   */
  @Subcomponent
  public interface AddCustomerActivitySubcomponent extends AndroidInjector<AddCustomerActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AddCustomerActivity> {}
  }
}
