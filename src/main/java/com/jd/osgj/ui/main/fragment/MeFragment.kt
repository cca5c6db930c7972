/*
 * Shows the user's profile: the role name comes from PublicCache, and the name, phone, gender and
 * store come from a profile request. When the view is created, it subscribes to the view model's
 * profile stream, wires the logout text and then issues the request. The role name is read from a
 * value that HomeFragment's role response stores, so it is only as current as that cache.
 */
package com.jd.osgj.ui.main.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.jd.osgj.R
import com.jd.osgj.base.BaseAacFragment
import com.jd.osgj.di.Injectable
import com.jd.osgj.entity.request.NoParamsReqEntity
import com.jd.osgj.entity.response.MeInfoResEntity
import com.jd.osgj.extensions.bindLifecycleAndAutoSwitchThread
import com.jd.osgj.ui.auth.LoginActivity
import com.jd.osgj.ui.main.viewmodel.MainViewModel
import com.jd.osgj.util.PublicCache
import com.jd.osgj.widget.ConsumerWithLoadingDialog

import org.jetbrains.anko.support.v4.startActivity

class MeFragment : BaseAacFragment<MainViewModel>(), Injectable{

    private lateinit var mRootView: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mRootView = inflater.inflate(R.layout.main_fragment_me, container, false)
        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        initView()
        loadData()
    }

    private fun loadData() {
        // The role name is read once, so a value cached later does not appear until the view is
        // created again.
        view!!.findViewById<TextView>(R.id.tvRole).text=PublicCache.roleName
        viewModel.getMeInfo(NoParamsReqEntity())
    }

    @SuppressLint("CheckResult")
    private fun initViewModel() {
        viewModel.getMeInfo
                .bindLifecycleAndAutoSwitchThread(this)
                .subscribe(object : ConsumerWithLoadingDialog<MeInfoResEntity>(context!!,true) {
                    override fun onSuccess(result: MeInfoResEntity?) {
                        if (result != null) {
                            view!!.findViewById<TextView>(R.id.tvUsername).text=result.empe_name
                            view!!.findViewById<TextView>(R.id.tvPhone).text=result.empe_telephone
                            // sex 1 maps to "男", 2 maps to "女", and any other value clears the
                            // text.
                            view!!.findViewById<TextView>(R.id.tvGender).text=when(result.sex){
                                1 ->{
                                    "男"
                                }
                                2 ->{
                                    "女"
                                }
                                else ->{
                                    ""
                                }
                            }
                            view!!.findViewById<TextView>(R.id.tvStore).text=result.sub_unit_name
                        }
                    }

                    // Errors are ignored, so the profile fields keep their layout defaults.
                    override fun onError(msg: String?) {

                    }
                })
    }

    private fun initView() {
        // Logout opens the login screen and finishes the host activity; nothing here clears
        // PublicCache.
        view!!.findViewById<TextView>(R.id.tvLogout).setOnClickListener {
            startActivity<LoginActivity>()
            activity?.finish()
        }
    }
}
