/*
 * Consumes the county query result. Each result row becomes a County carrying its city_area_num_id
 * and city_area_name, and the list is sent to the selector's receiver. On error, the address
 * dialog held by the provider is also dismissed.
 */
package com.jd.osgj.ui.main

import android.content.Context

import chihane.jdaddressselector.AddressProvider
import chihane.jdaddressselector.model.County

import com.jd.osgj.entity.response.AddressCityAreaResEntity
import com.jd.osgj.util.ToastUtils
import com.jd.osgj.widget.ConsumerWithLoadingDialog

class AddCustomerActivityInitAddressCountiesConsumer(
    activity: AddCustomerActivityInitAddress, private val addressReceiver: AddressProvider.AddressReceiver<County>?, context: Context, supportErrorProcess: Boolean
) : ConsumerWithLoadingDialog<AddressCityAreaResEntity>(context, supportErrorProcess) {

    /**
     * The provider is kept only to reach its dialog when the request fails.
     */
    private val outer: AddCustomerActivityInitAddress

    init {
        this.outer = activity
    }

    override fun onSuccess(t: AddressCityAreaResEntity?) {
        val list = t?.results
        // A null or empty result only shows a toast, and the receiver is not called for this
        // level.
        if (list != null && list.isNotEmpty()) {
            val cityAreaList = ArrayList<County>()
            list.forEach {
                val county = County()
                county.id = it.city_area_num_id
                county.name = it.city_area_name
                cityAreaList.add(county)
            }
            addressReceiver?.send(cityAreaList)
        } else {
            ToastUtils.showShortToast("区列表为空")
        }
    }

    override fun onError(msg: String?) {
        super.onError(msg)
        // The base class's error handling runs first, then the address dialog is closed.
        outer.dialog.dismiss()
    }

}
