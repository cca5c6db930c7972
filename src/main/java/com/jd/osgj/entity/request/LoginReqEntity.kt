/*
 * Carries the work number and password for login and checks both before the request is used.
 */
package com.jd.osgj.entity.request

import com.blankj.utilcode.util.RegexUtils
import com.jd.osgj.repository.helper.VerificationResult

/**
 * 登录入参
 */
data class LoginReqEntity(
        val work_nums: String,      //工号
        val password: String        //密码
) : BaseReqEntity(), Verifiable {
    override fun verify(): VerificationResult {
        // Only ASCII letters and digits, at least four of them, are allowed, so "ab12" passes
        // while "ab_1" and "abc" fail.
        if (!RegexUtils.isMatch("^[a-zA-Z\\d]{4,}$", work_nums))
            return VerificationResult.error("请输入正确的用户名")

        // The password follows the same rule, and only the first failing field's message is
        // returned.
        if (!RegexUtils.isMatch("^[a-zA-Z\\d]{4,}$", password))
            return VerificationResult.error("请输入有效的密码")

        return VerificationResult.success()
    }
}
