/*
 * Binds the subcomponent Builder for CreateActiveActivity into the Activity injector map, keyed by
 * CreateActiveActivity.class. Each injection asks the map for this Builder, seeds it with the
 * activity and builds a subcomponent whose injector fills the activity's fields.
 */
package com.jd.osgj.di.module;

import android.app.Activity;

import com.jd.osgj.ui.main.CreateActiveActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuildersModule_CreateActiveActivity.CreateActiveActivitySubcomponent.class)
public abstract class ActivityBuildersModule_CreateActiveActivity {

  /**
   * Never instantiated; only its declarations matter.
   */
  private ActivityBuildersModule_CreateActiveActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(CreateActiveActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(CreateActiveActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface CreateActiveActivitySubcomponent extends AndroidInjector<CreateActiveActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CreateActiveActivity> {}
  }
}
