/*
 * Consumes the city query result. Each result row is turned into a City carrying its city_num_id
 * and city_name, and the list is sent to the selector's receiver. On error, the address dialog
 * held by the provider is also dismissed.
 */
package com.jd.osgj.ui.main

import android.content.Context

import chihane.jdaddressselector.AddressProvider
import chihane.jdaddressselector.model.City

import com.jd.osgj.entity.response.AddressCityResEntity
import com.jd.osgj.util.ToastUtils
import com.jd.osgj.widget.ConsumerWithLoadingDialog

class AddCustomerActivityInitAddressCitiesConsumer(
    activity: AddCustomerActivityInitAddress, private val addressReceiver: AddressProvider.AddressReceiver<City>?, context: Context, supportErrorProcess: Boolean
) : ConsumerWithLoadingDialog<AddressCityResEntity>(context, supportErrorProcess) {

    /**
     * The provider is kept only to reach its dialog when the request fails.
     */
    private val outer: AddCustomerActivityInitAddress

    init {
        this.outer = activity
    }

    override fun onSuccess(t: AddressCityResEntity?) {
        val list = t?.results
        // A null or empty result only shows a toast, and the receiver is not called.
        if (list != null && list.isNotEmpty()) {
            val citiesList = ArrayList<City>()
            for (addressItem in list) {
                val city = City()
                city.id = addressItem.city_num_id
                city.name = addressItem.city_name
                citiesList.add(city)
            }
            addressReceiver?.send(citiesList)
        } else {
            ToastUtils.showShortToast("市列表为空")
        }
    }

    override fun onError(msg: String?) {
        super.onError(msg)
        // The base class's error handling runs first, then the address dialog is closed.
        outer.dialog.dismiss()
    }
}
