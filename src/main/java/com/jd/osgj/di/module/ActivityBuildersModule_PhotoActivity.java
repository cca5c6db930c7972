/*
 * Gives PhotoActivity its own injector subcomponent and enters its builder into the map that
 * dagger.android searches by activity class during injection.
 */
package com.jd.osgj.di.module;

import android.app.Activity;

import com.jd.osgj.ui.main.PhotoActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuildersModule_PhotoActivity.PhotoActivitySubcomponent.class)
public abstract class ActivityBuildersModule_PhotoActivity {

  private ActivityBuildersModule_PhotoActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(PhotoActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(PhotoActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface PhotoActivitySubcomponent extends AndroidInjector<PhotoActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PhotoActivity> {}
  }
}
