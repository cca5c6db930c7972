/*
 * Binds a subcomponent builder for CountFragment into the support-fragment injector map, so
 * dagger.android can build a subcomponent and inject a CountFragment's members.
 */
package com.jd.osgj.di.module;

import android.support.v4.app.Fragment;

import com.jd.osgj.ui.main.fragment.CountFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBuildersModule_CountFragment.CountFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_CountFragment {

  private FragmentBuildersModule_CountFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(CountFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(CountFragmentSubcomponent.Builder builder);

  /**
   * A new subcomponent is built for each CountFragment that is injected; its parent supplies every
   * binding.
   */
  @Subcomponent
  public interface CountFragmentSubcomponent extends AndroidInjector<CountFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CountFragment> {}
  }
}
