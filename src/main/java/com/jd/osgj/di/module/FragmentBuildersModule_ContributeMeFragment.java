/*
 * Lets dagger.android inject MeFragment by keying the builder of a MeFragment subcomponent under
 * the fragment's class in the support-library fragment map.
 */
package com.jd.osgj.di.module;

import android.support.v4.app.Fragment;

import com.jd.osgj.ui.main.fragment.MeFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBuildersModule_ContributeMeFragment.MeFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeMeFragment {

  private FragmentBuildersModule_ContributeMeFragment() {}

  /**
   * FragmentKey from dagger.android.support matches android.support.v4 fragments only, not
   * framework android.app fragments.
   */
  @Binds
  @IntoMap
  @FragmentKey(MeFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(MeFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface MeFragmentSubcomponent extends AndroidInjector<MeFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MeFragment> {}
  }
}
