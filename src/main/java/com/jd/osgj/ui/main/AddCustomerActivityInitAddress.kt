/*
 * Feeds the address selector's province, city and county levels from the network. Each level sends
 * a GeneralQueryReqEntity with its own query code to the same export endpoint. The call is bound
 * to the activity's lifecycle and thread switching, and a matching consumer maps the rows and
 * sends them to the receiver. The parent level's numeric id travels as a string parameter. Streets
 * are never requested, and on a failed request each consumer dismisses the dialog held here.
 */
package com.jd.osgj.ui.main

import android.annotation.SuppressLint
import android.app.Dialog

import chihane.jdaddressselector.AddressProvider
import chihane.jdaddressselector.model.City
import chihane.jdaddressselector.model.County
import chihane.jdaddressselector.model.Province
import chihane.jdaddressselector.model.Street

import com.jd.osgj.entity.request.GeneralQueryReqEntity
import com.jd.osgj.entity.response.AddressCityAreaResEntity
import com.jd.osgj.entity.response.AddressCityResEntity
import com.jd.osgj.entity.response.AddressProvinceResEntity
import com.jd.osgj.extensions.bindLifecycleAndAutoSwitchThread

class AddCustomerActivityInitAddress(val activity: AddCustomerActivity, val dialog: Dialog) : AddressProvider {

    override fun provideStreetsWith(countyId: Int, addressReceiver: AddressProvider.AddressReceiver<Street>?) {
        // The receiver gets null at once, with no request made.
        addressReceiver?.send(null)
    }

    @SuppressLint("CheckResult")
    override fun provideProvinces(addressReceiver: AddressProvider.AddressReceiver<Province>?) {
        // Null is sent before the request starts. The real province list arrives later through the
        // consumer's onSuccess, so the receiver can be called twice.
        addressReceiver?.send(null)
        // Provinces take no parameters, so only the query code selects the data.
        val reqEntity = GeneralQueryReqEntity("SCRM-CLUE-010")
        activity.netService.fetchWithStatus("gb.cexport.data.export", AddressProvinceResEntity::class.java, reqEntity)
            .bindLifecycleAndAutoSwitchThread(activity.mContext)
            .subscribe(AddCustomerActivityInitAddressProvincesConsumer(this, addressReceiver, activity.mContext, false))
    }

    @SuppressLint("CheckResult")
    override fun provideCitiesWith(provinceId: Int, addressReceiver: AddressProvider.AddressReceiver<City>?) {
        val paramMap = HashMap<String, String>()
        // For example, provinceId 11 is sent as the string "11" under prv_num_id.
        paramMap["prv_num_id"] = provinceId.toString()
        val reqEntity = GeneralQueryReqEntity("SCRM-CLUE-011", paramMap)
        activity.netService.fetchWithStatus("gb.cexport.data.export", AddressCityResEntity::class.java, reqEntity)
            .bindLifecycleAndAutoSwitchThread(activity.mContext)
            .subscribe(AddCustomerActivityInitAddressCitiesConsumer(this, addressReceiver, activity.mContext, false))
    }

    @SuppressLint("CheckResult")
    override fun provideCountiesWith(cityId: Int, addressReceiver: AddressProvider.AddressReceiver<County>?) {
        val paramMap = HashMap<String, String>()
        // The selected city's id filters the counties, so cityId 301 is sent as "301" under
        // city_num_id.
        paramMap["city_num_id"] = cityId.toString()
        val reqEntity = GeneralQueryReqEntity("SCRM-CLUE-012", paramMap)
        activity.netService.fetchWithStatus("gb.cexport.data.export", AddressCityAreaResEntity::class.java, reqEntity)
            .bindLifecycleAndAutoSwitchThread(activity.mContext)
            .subscribe(AddCustomerActivityInitAddressCountiesConsumer(this, addressReceiver, activity.mContext, false))
    }

}
