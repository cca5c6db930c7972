/*
 * Holds a pass or fail flag with a message; success() always uses one fixed message.
 */
package com.jd.osgj.repository.helper

data class VerificationResult(val success: Boolean, val msg: String) {
    companion object {
        fun success() = VerificationResult(true, "校验字段成功")
        fun error(msg: String) = VerificationResult(false, msg)
    }
}
