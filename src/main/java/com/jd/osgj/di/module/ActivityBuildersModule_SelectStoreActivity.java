/*
 * Lets SelectStoreActivity be injected by dagger.android, which finds this module's subcomponent
 * builder in its map under the activity's class and uses it for each instance.
 */
package com.jd.osgj.di.module;

import android.app.Activity;

import com.jd.osgj.ui.main.SelectStoreActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuildersModule_SelectStoreActivity.SelectStoreActivitySubcomponent.class)
public abstract class ActivityBuildersModule_SelectStoreActivity {

  private ActivityBuildersModule_SelectStoreActivity() {}

  /**
   * Leaving this binding out means injecting SelectStoreActivity fails at run time, since the map
   * has no factory for its class.
   */
  @Binds
  @IntoMap
  @ActivityKey(SelectStoreActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(SelectStoreActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface SelectStoreActivitySubcomponent extends AndroidInjector<SelectStoreActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SelectStoreActivity> {}
  }
}
