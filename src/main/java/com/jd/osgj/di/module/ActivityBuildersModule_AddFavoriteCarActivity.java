/*
 * Puts AddFavoriteCarActivity into the Activity injector map: the key is its class and the value
 * is the Builder of its own subcomponent. The dispatching injector seeds that Builder with the
 * activity instance before building and injecting.
 */
package com.jd.osgj.di.module;

import android.app.Activity;

import com.jd.osgj.ui.main.AddFavoriteCarActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuildersModule_AddFavoriteCarActivity.AddFavoriteCarActivitySubcomponent.class)
public abstract class ActivityBuildersModule_AddFavoriteCarActivity {

  private ActivityBuildersModule_AddFavoriteCarActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(AddFavoriteCarActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(AddFavoriteCarActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface AddFavoriteCarActivitySubcomponent extends AndroidInjector<AddFavoriteCarActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AddFavoriteCarActivity> {}
  }
}
