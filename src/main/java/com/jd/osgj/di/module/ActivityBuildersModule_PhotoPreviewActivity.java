/*
 * Makes PhotoPreviewActivity injectable through dagger.android by mapping its class to the builder
 * of a subcomponent that extends AndroidInjector for it.
 */
package com.jd.osgj.di.module;

import android.app.Activity;

import com.jd.osgj.PhotoPreviewActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuildersModule_PhotoPreviewActivity.PhotoPreviewActivitySubcomponent.class)
public abstract class ActivityBuildersModule_PhotoPreviewActivity {

  private ActivityBuildersModule_PhotoPreviewActivity() {}

  /**
   * Unlike the other activities here, the key class comes from the com.jd.osgj package rather than
   * ui.main.
   */
  @Binds
  @IntoMap
  @ActivityKey(PhotoPreviewActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(PhotoPreviewActivitySubcomponent.Builder builder);

  @Subcomponent
  public interface PhotoPreviewActivitySubcomponent extends AndroidInjector<PhotoPreviewActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PhotoPreviewActivity> {}
  }
}
