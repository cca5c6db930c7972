/*
 * Hosts three page fragments in one container and switches between them when the bottom buttons
 * are tapped, by hiding the current page and showing or adding the chosen one. onCreate builds or
 * reuses the fragments by tag, then sets preFragment, either by showing the home page on a first
 * launch or by finding the visible page after recreation. That must happen before initView,
 * because onPageSelected reads preFragment. switchFragment keeps preFragment pointing at the page
 * last chosen.
 */
package com.jd.osgj.ui.main

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentTransaction
import com.jd.osgj.R
import com.jd.osgj.base.BaseActivity
import com.jd.osgj.base.BaseFragment
import com.jd.osgj.di.Injectable
import com.jd.osgj.ui.main.fragment.CountFragment
import com.jd.osgj.ui.main.fragment.HomeFragment
import com.jd.osgj.ui.main.fragment.MeFragment
import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : BaseActivity(),
    Injectable {

    // Page currently shown; onCreate sets it in both branches before any read, and switchFragment
    // moves it to each newly chosen page.
    private lateinit var preFragment: BaseFragment<Nothing, Nothing>

    private lateinit var mHomeFragment: HomeFragment
    private lateinit var mMeFragment: MeFragment
    private lateinit var mCountFragment: CountFragment


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Resolved before the when below, so after recreation the restored instances are the ones
        // shown and hidden rather than fresh duplicates.
        mHomeFragment = generateFragment(HomeFragment::class.java)
        mMeFragment = generateFragment(MeFragment::class.java)
        mCountFragment = generateFragment(CountFragment::class.java)

        when{
            null == savedInstanceState -> {
                firstNavigateTo(mHomeFragment)
                // The replace is committed, not executed at once, so the onPageSelected(MAIN_HOME)
                // call from initView finds to == from and only re-notifies the page.
                preFragment = mHomeFragment
            }else ->{
                // After recreation, the page of flContainer that is not hidden becomes the current
                // page. first throws if there is none, and the cast throws if that fragment is not
                // a BaseFragment.
                preFragment = supportFragmentManager.fragments.first { it.id == R.id.flContainer && !it.isHidden } as BaseFragment<Nothing, Nothing>
            }
        }

        // Always selects the home page first, so a recreated activity that was showing another
        // page switches back to home.
        initView()

    }

    private fun initView(){
        onPageSelected(MAIN_HOME)
        btn_main.setOnClickListener {
            onPageSelected(MAIN_HOME)
        }
        btn_count.setOnClickListener {
            onPageSelected(MAIN_COUNT)
        }
        btn_me.setOnClickListener {
            onPageSelected(MAIN_USER)
        }
    }

    // Reuses a fragment restored under its class-name tag, otherwise creates a new one
    private fun <T: Fragment> generateFragment(clazz: Class<T>): T {
        // The simple class name is the same tag that firstNavigateTo and switchFragment use when
        // they put a fragment in the container.
        return when (supportFragmentManager.findFragmentByTag(clazz.simpleName)) {
            null -> {
                clazz.newInstance()
            }else -> {
                supportFragmentManager.findFragmentByTag(clazz.simpleName) as T
            }
        }
    }

    // Any pos other than the three constants changes nothing.
    private fun onPageSelected(pos: Int) {
        when (pos) {
            MAIN_HOME -> {
                btn_main.setToggle(true)
                btn_me.setToggle(false)
                btn_count.setToggle(false)
                switchFragment(preFragment,mHomeFragment)
            }
            MAIN_USER -> {
                btn_main.setToggle(false)
                btn_me.setToggle(true)
                btn_count.setToggle(false)
                switchFragment(preFragment,mMeFragment)
            }
            MAIN_COUNT ->{
                btn_main.setToggle(false)
                btn_me.setToggle(false)
                btn_count.setToggle(true)
                switchFragment(preFragment,mCountFragment)
            }
        }

    }


    private fun firstNavigateTo(fragment: BaseFragment<Nothing, Nothing>) {
        supportFragmentManager.beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .replace(R.id.flContainer,fragment,fragment::class.java.simpleName)
            .commitAllowingStateLoss()
    }

    private fun switchFragment(from: BaseFragment<Nothing, Nothing>, to: BaseFragment<Nothing, Nothing>) {
        // Choosing the page already shown builds no transaction; the page is only told again that
        // it is visible.
        if (to == from) {
            to.onHiddenChanged(false)
        } else {
            val transaction = supportFragmentManager.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            hidePreFragment(transaction)

            // An added page is shown again with its state; only a page never added is added, since
            // adding an added fragment fails.
            if (to.isAdded) {
                transaction
                    .hide(from)
                    .show(to)
            } else {
                transaction
                    .hide(from)
                    .add(R.id.flContainer, to, to::class.java.simpleName)
            }

            // Set before commit, so a second tap before the transaction runs compares against the
            // page just chosen.
            preFragment = to

            transaction.commitAllowingStateLoss()
        }
    }

    // Hides the page that was shown before the switch
    private fun hidePreFragment(transaction: FragmentTransaction) {
        if (preFragment is HomeFragment) {
            transaction.hide(mHomeFragment)
        }
        if (preFragment is MeFragment) {
            transaction.hide(mMeFragment)
        }
        if (preFragment is CountFragment) {
            transaction.hide(mCountFragment)
        }
    }

    companion object {

        /**
         * Values passed to onPageSelected by the buttons in initView.
         */
        const val MAIN_HOME = 0
        const val MAIN_COUNT = 1
        const val MAIN_USER = 2

    }



}
