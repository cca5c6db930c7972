/*
 * Consumes the province query result. Each result row becomes a Province carrying its prv_num_id
 * and prv_name, and the list is sent to the selector's receiver. On error, the address dialog held
 * by the provider is also dismissed.
 */
package com.jd.osgj.ui.main

import android.content.Context

import chihane.jdaddressselector.AddressProvider
import chihane.jdaddressselector.model.Province

import com.jd.osgj.entity.response.AddressProvinceResEntity
import com.jd.osgj.util.ToastUtils
import com.jd.osgj.widget.ConsumerWithLoadingDialog

class AddCustomerActivityInitAddressProvincesConsumer(
    activity: AddCustomerActivityInitAddress,
    private val addressReceiver: AddressProvider.AddressReceiver<Province>?,
    context: Context,
    supportErrorProcess: Boolean
) : ConsumerWithLoadingDialog<AddressProvinceResEntity>(context, supportErrorProcess) {

    /**
     * The provider is kept only to reach its dialog when the request fails.
     */
    private val outer: AddCustomerActivityInitAddress

    init {
        this.outer = activity
    }

    override fun onSuccess(t: AddressProvinceResEntity?) {
        val list = t?.results
        // A null or empty result only shows a toast, so the receiver keeps the null sent before
        // the request.
        if (list != null && list.isNotEmpty()) {
            val provinceList = ArrayList<Province>()
            list.forEach {
                val province = Province()
                province.id = it.prv_num_id
                province.name = it.prv_name
                provinceList.add(province)
            }
            addressReceiver?.send(provinceList)
        } else {
            ToastUtils.showShortToast("省份列表为空")
        }
    }

    override fun onError(msg: String?) {
        super.onError(msg)
        // The base class's error handling runs first, then the address dialog is closed.
        outer.dialog.dismiss()
    }

}
