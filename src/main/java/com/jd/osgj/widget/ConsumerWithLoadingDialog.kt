/*
 * Rx consumer that reacts to each Resource by its status. LOADING may open a dialog. SUCCESS
 * closes any open dialog and calls onSuccess, and every other status closes it and calls onError.
 * Subclasses must supply onSuccess and may override either onError.
 */
package com.jd.osgj.widget

import android.content.Context
import com.jd.osgj.util.ToastUtils
import com.jd.osgj.vo.Resource
import io.reactivex.functions.Consumer

/**
 * 请求进行时显示加载框（autoDismiss 为 false 时不显示，列表有自己的刷新圈），
 * 结果到达后关掉它，再交给 onSuccess 或 onError（默认提示服务器的消息）
 */
abstract class ConsumerWithLoadingDialog<T>(private val context: Context, private val autoDismiss: Boolean = true) : Consumer<Resource<T>> {
    private var loadingDialog: LoadingDialog? = null

    override fun accept(resource: Resource<T>) {
        when (resource.status) {
            Resource.Status.LOADING -> if (autoDismiss) {
                loadingDialog = LoadingDialog(context, "加载中...").apply { show() }
            }
            Resource.Status.SUCCESS -> {
                loadingDialog?.dismiss()
                onSuccess(resource.data)
            }
            else -> {
                loadingDialog?.dismiss()
                onError(resource.message, resource.data)
            }
        }
    }

    abstract fun onSuccess(t: T?)

    /**
     * Drops the data and defers to the one-argument form, so a subclass that overrides only
     * onError(msg) still sees every failure.
     */
    open fun onError(msg: String?, t: T?) {
        onError(msg)
    }

    open fun onError(msg: String?) {
        // A null message shows an empty toast.
        ToastUtils.showShortToast(msg ?: "")
    }
}
