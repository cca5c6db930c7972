/*
 * Shows a login screen where the login button is enabled only while both fields hold at least four
 * characters. A click sends the typed credentials to the view model. A non-null login result
 * stores the account and user info, opens the main screen and closes this one. A saved account
 * pre-fills the username field.
 */
package com.jd.osgj.ui.auth

import android.annotation.SuppressLint
import android.os.Bundle
import com.jakewharton.rxbinding2.widget.RxTextView
import com.jd.osgj.R
import com.jd.osgj.base.BaseAacActivity
import com.jd.osgj.entity.response.LoginResEntity
import com.jd.osgj.extensions.bindLifecycleAndAutoSwitchThread
import com.jd.osgj.ui.auth.viewmodel.AuthViewModel
import com.jd.osgj.ui.main.MainActivity
import com.jd.osgj.util.PublicCache
import com.jd.osgj.util.StatusBarHelper
import com.jd.osgj.widget.ConsumerWithLoadingDialog
import com.jd.osgj.widget.PermissionsHintDialog
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_login.*
import org.jetbrains.anko.startActivity

class LoginActivity : BaseAacActivity<AuthViewModel>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        StatusBarHelper.setDarkMode(this, R.color.white)
        initViewModel()
        initView()
        initData()
        // The hint is shown on every creation while the stored flag is false.
        if (!PublicCache.isAgreePermissions) PermissionsHintDialog(this).show()
    }

    private fun initData() {
        val account = PublicCache.account
        if (account.isNullOrBlank()) return
        // The stored account may hold comma-separated parts, and only the first fills the field;
        // for example, "abc,def" shows "abc".
        val str = account.split(",")
        etUsername.setText(str[0])
    }

    @SuppressLint("CheckResult")
    private fun initViewModel() {
        viewModel.login.bindLifecycleAndAutoSwitchThread(this).subscribe(object : ConsumerWithLoadingDialog<LoginResEntity>(this) {
            // A null result does nothing here, leaving the user on this screen.
            override fun onSuccess(t: LoginResEntity?) {
                t?.let {
                    PublicCache.setAccount(etUsername.text.toString())
                    PublicCache.userInfo = it
                    startActivity<MainActivity>()
                    finish()
                }

            }
        })
    }

    @SuppressLint("CheckResult")
    private fun initView() {
        ivBack.setOnClickListener {
            finish()
        }
        Observable.combineLatest(
            RxTextView.textChanges(etUsername),
            RxTextView.textChanges(etPassword),
            BiFunction<CharSequence, CharSequence, Boolean> { username, password ->
                username.length >= 4 && password.length >= 4
            }).bindLifecycleAndAutoSwitchThread(this)
            .subscribe(object : Consumer<Boolean> {
                override fun accept(b: Boolean) {
                    tvLogin.isEnabled = b
                }
            })

        tvLogin.setOnClickListener {
            viewModel.startLogin(etUsername.text.toString(), etPassword.text.toString())
        }
    }

}
