/*
 * Shows and edits one customer's base record, identified by the clue id passed in the intent. On
 * create, the activity subscribes to the view model's fetch and save streams before starting the
 * fetch, so the loaded record fills the form and a successful save closes the screen. The
 * province, city and district ids come first from the loaded record. They are replaced when the
 * user picks an address in a bottom dialog that fetches each level over the network. Saving runs
 * verifyInfo, which also sets the gender id, and then sends the values read from the views
 * together with those stored ids and the birthday string.
 */
package com.jd.osgj.ui.main

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.Toast

import chihane.jdaddressselector.AddressProvider
import chihane.jdaddressselector.AddressSelector
import chihane.jdaddressselector.OnAddressSelectedListener
import chihane.jdaddressselector.model.City
import chihane.jdaddressselector.model.County
import chihane.jdaddressselector.model.Province
import chihane.jdaddressselector.model.Street

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.TimeUtils
import com.jd.osgj.R
import com.jd.osgj.base.BaseAacActivity
import com.jd.osgj.base.ToolbarManager
import com.jd.osgj.entity.request.CustomerBaseInfoReqEntity
import com.jd.osgj.entity.request.GeneralQueryReqEntity
import com.jd.osgj.entity.request.SaveBaseInfoReqEntity
import com.jd.osgj.entity.response.AddressCityAreaResEntity
import com.jd.osgj.entity.response.AddressCityResEntity
import com.jd.osgj.entity.response.AddressProvinceResEntity
import com.jd.osgj.entity.response.CustomerBaseInfoResEntity
import com.jd.osgj.entity.response.NullResEntity
import com.jd.osgj.event.YKEventManager
import com.jd.osgj.extensions.bindLifecycleAndAutoSwitchThread
import com.jd.osgj.ui.main.viewmodel.MainViewModel
import com.jd.osgj.util.DensityUtil
import com.jd.osgj.util.NetService
import com.jd.osgj.util.PublicCache
import com.jd.osgj.util.SpanUtils
import com.jd.osgj.util.ToastUtils
import com.jd.osgj.util.YKUtils
import com.jd.osgj.widget.ConsumerWithLoadingDialog

import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.Locale

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_customer_info_edit.*

class CustomerInfoEditActivity : BaseAacActivity<MainViewModel>(), ToolbarManager {
	// Intent extra keys. Only EXTRA_CLUE_NUM_ID is read here, as the clue id for both the fetch
	// request and the save request.
	companion object {
		const val EXTRA_FROM = "EXTRA_FROM"
		const val EXTRA_FROM_PUBLIC = "EXTRA_FROM_PUBLIC"
		const val EXTRA_FROM_ME = "EXTRA_FROM_ME"
		const val EXTRA_CLUE_NUM_ID = "EXTRA_CLUE_NUM_ID"
	}

	// Looked up lazily, so the first access, from initToolbar or initBaseInfoView, comes after
	// setContentView has inflated the layout.
	override val toolbar: RelativeLayout by lazy { findViewById<View>(R.id.toolbar) as RelativeLayout }

	// Gender sent on save: 1 for rb_man, 2 for rb_woman, 0 when neither is checked. It is
	// refreshed only inside verifyInfo, just before the request is built.
	private var mGenderId = 0

	@Inject
	lateinit var netService : NetService

	// Address ids sent on save. They start null, are copied from the loaded record, and are
	// overwritten only when the address dialog reports a full province, city and county choice.
	private var city_num_id: Int? = null
	private var prv_num_id: Int? = null
	private var city_area_num_id: Int? = null


	// Full date-time string sent on save, while tvBirthday shows only the date part. It is set
	// from the loaded record through YKUtils.getDateYMDHMS and from the picker through
	// TimeUtils.date2String with its default pattern.
	var birthday: String? = null

	// The order matters: views get their listeners first, then initViewModel subscribes to both
	// streams, and only then does loadData start the fetch, so a subscriber is in place before any
	// response.
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_customer_info_edit)
		initToolbar()
		initView()
		initViewModel()
		loadData()
	}

	private fun initToolbar() {
		enableHomeAsUp { finish() }
		toolbarTitle = "客户资料"
	}

	private fun initView() {
		initBaseInfoView()
	}

	@SuppressLint("CheckResult")
	private fun initViewModel() {
		// Fills the form from the fetched record. A null record leaves the views as they were
		// inflated.
		viewModel.getCustomerBaseInfo.bindLifecycleAndAutoSwitchThread(this)
				.subscribe(object : ConsumerWithLoadingDialog<CustomerBaseInfoResEntity>(this) {
					override fun onSuccess(data: CustomerBaseInfoResEntity?) {
						data?.apply {
							etName.setText(customer_name)
							// A blank phone, or the literal text "null", leaves the field empty
							// and editable. Otherwise role type 10 locks the phone field and role
							// types 20, 30 or 40 unlock it. Any other role keeps the field's
							// current enabled state.
							if (mobile_phone?.isNotBlank() == true && mobile_phone != "null") {
								when (PublicCache.getRoleType()) {
									10 -> tvPhone.isEnabled = false
									20, 30, 40 -> tvPhone.isEnabled = true
								}
								tvPhone.setText(mobile_phone)
							}else {
								tvPhone.isEnabled = true
							}
							tvClientSource.text = channel_name
							// Missing names become empty strings, so a record with only a province
							// shows the province name followed by two spaces.
							tvCountry.text = "${prv_name ?: ""} ${city_name ?: ""} ${city_area_name ?: ""}"
							etAddress.setText(adr)
							etCartId.setText(identity_id)
							// Qualified with this@ because inside apply the bare name birthday
							// refers to the record's own field.
							this@CustomerInfoEditActivity.birthday = YKUtils.getDateYMDHMS(birthday)
							tvBirthday.text = YKUtils.getDateYMD(birthday)
							etWeChat.setText(weixin)
							when (sex_id) {
								"1" -> rg_gender.check(R.id.rb_man)
								"2" -> rg_gender.check(R.id.rb_woman)
								else -> {
								}
							}
							// Same qualification here: the record's address ids are copied into
							// the activity fields that the save request reads.
							this@CustomerInfoEditActivity.prv_num_id = prv_num_id
							this@CustomerInfoEditActivity.city_num_id = city_num_id
							this@CustomerInfoEditActivity.city_area_num_id = city_area_num_id
							tvPhone2.setText(backup_mobile_phone ?: "")   //备用手机号
							// Both id fields get identity_id, so whichever of the two rows is
							// visible shows the stored value.
							etSCC.setText(identity_id ?: "")
							// clue_type 0 shows the ID card row, and any other value shows the
							// credit code row. The label text set here is compared later, in the
							// save listener and in verifyInfo, to pick the id field and the
							// clue_type that are sent.
							if (clue_type == 0) {
								tvCustomerType.setText("个体")
								llSCC.visibility = View.GONE
								llIdCard.visibility = View.VISIBLE
							} else {
								tvCustomerType.setText("公司")
								llSCC.visibility = View.VISIBLE
								llIdCard.visibility = View.GONE
							}
						}
					}
				})
		// On success this shows a toast, sends the save event through YKEventManager and closes
		// the screen. Failures are handled by ConsumerWithLoadingDialog.
		viewModel.saveBaseInfo.bindLifecycleAndAutoSwitchThread(this)
				.subscribe(object : ConsumerWithLoadingDialog<NullResEntity>(this) {
					override fun onSuccess(data: NullResEntity?) {
						Toast.makeText(this@CustomerInfoEditActivity, "保存成功！", Toast.LENGTH_SHORT).show()
						//保存成功发送事件
						YKEventManager.sendSaveBaseInfoSucceed()
						finish()
					}
				})
	}

	// getStringExtra returns null when the extra is missing, and that null goes into the request
	// as it is.
	private fun loadData() {
		viewModel.getCustomerBaseInfo(CustomerBaseInfoReqEntity(intent.getStringExtra(EXTRA_CLUE_NUM_ID)))
	}

	// Marks the required labels with a red asterisk and wires the save, address and birthday click
	// handlers.
	private fun initBaseInfoView() {
		// 设置必填标识
		tvName.text = SpanUtils().append("* ").setForegroundColor(ContextCompat.getColor(toolbar.context, R.color.font_red)).append("姓名").create()
		tPhone.text = SpanUtils().append("* ").setForegroundColor(ContextCompat.getColor(toolbar.context, R.color.font_red)).append("手机").create()
		tvSource.text = SpanUtils().append("* ").setForegroundColor(ContextCompat.getColor(toolbar.context, R.color.font_red)).append("来源").create()


		// 保存
		tvSave.setOnClickListener {
			// The type is read back from the label set when the data loads. Any label other than
			// "个体" takes the company field and sends clue_type 1.
			val id = if (tvCustomerType.text == "个体") {
				// Blank input is sent as null rather than as an empty string; any other input is
				// trimmed.
				if (etCartId.text.toString().isNullOrBlank()) null else etCartId.text.toString().trim()
			} else {
				if (etSCC.text.toString().isNullOrBlank()) null else etSCC.text.toString().trim()
			}
			// On invalid input, verifyInfo shows a toast and nothing is sent. verifyInfo also sets
			// mGenderId, so it must run before the request reads that field.
			if (verifyInfo()) {
				viewModel.saveBaseInfo(SaveBaseInfoReqEntity(
						customer_name = etName.text.toString().takeUnless { it.isNullOrBlank() }?.trim(),
						adr = etAddress.text.toString(),
						birthday = birthday,
						city_area_num_id = city_area_num_id,
						city_num_id = city_num_id,
						clue_num_id = intent.getStringExtra(EXTRA_CLUE_NUM_ID),
						identity_id = id,
						prv_num_id = prv_num_id,
						sex_id = mGenderId.toString(),
						mobile_phone = if (tvPhone.text.toString().isNullOrBlank()) null else tvPhone.text.toString().trim(),
						weixin = etWeChat.text.toString(),
						clue_type = if (tvCustomerType.text == "个体") 0 else 1, //个体0;公司1
						backup_mobile_phone = if (tvPhone2.text.toString().isNullOrBlank()) null else tvPhone2.text.toString().trim().replace(" ","")
				))
			}
		}
		// 地址选择
		tvCountry.setOnClickListener { initAddress() }
		/**
		 * 选择生日
		 */
		tvBirthday.setOnClickListener {
			// The picker callback stores the full string for saving and shows the date as
			// yyyy-MM-dd.
			TimePickerBuilder(this, OnTimeSelectListener { date, _ ->
				birthday = TimeUtils.date2String(date)
				tvBirthday.text = TimeUtils.date2String(date, SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()))
			}).build().show()
		}
	}

	// Builds a new dialog and selector on every tap. The provider loads provinces, then the cities
	// of the chosen province, then the counties of the chosen city, each level through the same
	// export call with a different query code. Streets are answered with null.
	private fun initAddress() {
		val dialog = Dialog(this, R.style.MyDialogNoCorners)
		val addressSelector = AddressSelector(this)
		dialog.setContentView(addressSelector.view)
		// Docks the dialog at the bottom, at full width and 300dp high, with no decor padding.
		dialog.window!!.apply {
			attributes.gravity = Gravity.BOTTOM
			attributes.width = WindowManager.LayoutParams.MATCH_PARENT
			attributes.height = DensityUtil.dp2px(this@CustomerInfoEditActivity, 300f)
			dialog.window.attributes = attributes
			dialog.window.decorView.setPadding(0, 0, 0, 0)
		}
		addressSelector.setAddressProvider(object : AddressProvider {
			override fun provideStreetsWith(pCountyId: Int, pAddressReceiver: AddressProvider.AddressReceiver<Street>?) {
				pAddressReceiver?.send(null)
			}

			@SuppressLint("CheckResult")
			override fun provideProvinces(addressReceiver: AddressProvider.AddressReceiver<Province>?) {
				// The receiver gets null before the request starts, and the list follows in
				// onSuccess.
				addressReceiver?.send(null)
				val entity = GeneralQueryReqEntity("SCRM-CLUE-010")
				netService.fetchWithStatus("gb.cexport.data.export", AddressProvinceResEntity::class.java, entity)
						.bindLifecycleAndAutoSwitchThread(mContext)
						.subscribe(object : ConsumerWithLoadingDialog<AddressProvinceResEntity>(mContext, false) {
							override fun onSuccess(data: AddressProvinceResEntity?) {
								// A missing or empty result shows a toast and sends nothing to the
								// receiver. A failed request dismisses the whole dialog. The city
								// and county handlers follow the same pattern.
								if (data?.results.isNullOrEmpty()) ToastUtils.showShortToast("省份列表为空") else {
									val provinceList = mutableListOf<Province>()
									data?.results?.forEach {
										val province = Province().apply {
											id = it.prv_num_id
											name = it.prv_name
										}
										provinceList.add(province)
									}
									addressReceiver?.send(provinceList)
								}
							}

							override fun onError(errorMsg: String?) {
								super.onError(errorMsg)
								dialog.dismiss()
							}
						})
			}

			@SuppressLint("CheckResult")
			override fun provideCitiesWith(pProvinceId: Int, pAddressReceiver: AddressProvider.AddressReceiver<City>?) {
				// The chosen province id is sent as a string parameter under prv_num_id. The
				// county request below does the same with city_num_id.
				val paramsMap = HashMap<String, String>().apply {
					put("prv_num_id", pProvinceId.toString())
				}
				val entity = GeneralQueryReqEntity("SCRM-CLUE-011", paramsMap)
				netService.fetchWithStatus("gb.cexport.data.export", AddressCityResEntity::class.java, entity)
						.bindLifecycleAndAutoSwitchThread(mContext)
						.subscribe(object : ConsumerWithLoadingDialog<AddressCityResEntity>(mContext, false) {
							override fun onSuccess(data: AddressCityResEntity?) {
								if (data?.results.isNullOrEmpty()) ToastUtils.showShortToast("市列表为空") else {
									val cityList = mutableListOf<City>()
									data?.results?.forEach {
										val city = City().apply {
											id = it.city_num_id
											name = it.city_name
										}
										cityList.add(city)
									}
									pAddressReceiver?.send(cityList)
								}
							}

							override fun onError(errorMsg: String?) {
								super.onError(errorMsg)
								dialog.dismiss()
							}
						})
			}

			@SuppressLint("CheckResult")
			override fun provideCountiesWith(pCityId: Int, pAddressReceiver: AddressProvider.AddressReceiver<County>?) {
				val paramsMap = HashMap<String, String>().apply {
					put("city_num_id", pCityId.toString())
				}
				val entity = GeneralQueryReqEntity("SCRM-CLUE-012", paramsMap)
				netService.fetchWithStatus("gb.cexport.data.export", AddressCityAreaResEntity::class.java, entity)
						.bindLifecycleAndAutoSwitchThread(mContext)
						.subscribe(object : ConsumerWithLoadingDialog<AddressCityAreaResEntity>(mContext, false) {
							override fun onSuccess(data: AddressCityAreaResEntity?) {
								if (data?.results.isNullOrEmpty()) ToastUtils.showShortToast("区列表为空") else {
									val countyList = mutableListOf<County>()
									data?.results?.forEach {
										val county = County().apply {
											id = it.city_area_num_id
											name = it.city_area_name
										}
										countyList.add(county)
									}
									pAddressReceiver?.send(countyList)
								}
							}

							override fun onError(errorMsg: String?) {
								super.onError(errorMsg)
								dialog.dismiss()
							}
						})
			}
		})
		/**
		 * 选择地址回调
		 */
		addressSelector.onAddressSelectedListener = object : OnAddressSelectedListener {
			// Stores the three chosen ids and shows the names joined by spaces. The street is
			// ignored.
			override fun onAddressSelected(province: Province, city: City, county: County, street: Street?) {
				tvCountry.text = "${province.name} ${city.name} ${county.name}"
				prv_num_id = province.id
				city_num_id = city.id
				city_area_num_id = county.id
				if (dialog.isShowing) {
					dialog.dismiss()
				}
			}
		}

		dialog.show()
	}
	/**
	 * 验证信息
	 */
	private fun verifyInfo(): Boolean {
		// Checks run in order and stop at the first failure, each with a toast. The name is
		// required, and a phone number or a WeChat id is required. The phone and the backup phone,
		// when filled, must be 1 followed by ten digits, so 12812345678 passes and 23812345678
		// fails. The id field that matches the current customer type is checked only when filled;
		// an ID card must be 17 digits followed by a digit or X or x, or else 15 digits. A filled
		// field in the hidden row is not checked.
		when {
			etName.text.toString().isBlank() -> {
				ToastUtils.showShortToast("请输入姓名！")
				return false
			}
			tvPhone.text.toString().trim().isBlank() && etWeChat.text.toString().trim().isBlank() -> {
				ToastUtils.showShortToast("请输入手机号或微信号！")
				return false
			}
			tvPhone.text.toString().trim().isNotBlank() && !RegexUtils.isMatch("""^[1]\d{10}$""", tvPhone.text.toString().trim()) -> {
				ToastUtils.showShortToast("手机号格式不正确！")
				return false
			}
			tvPhone2.text.toString().trim().isNotBlank() && !RegexUtils.isMatch("""^[1]\d{10}$""", tvPhone2.text.toString().trim()) -> {
				ToastUtils.showShortToast("备用手机号格式不正确！")
				return false
			}
			tvCustomerType.text == "公司" && etSCC.text.toString().trim().isNotBlank() && !RegexUtils.isMatch("^([0-9a-zA-Z]{15})|[0-9a-zA-Z]{18}\$", etSCC.text.toString().trim()) -> {
				ToastUtils.showShortToast("社会信用代码格式不正确！")
				return false
			}
			tvCustomerType.text == "个体" && etCartId.text.toString().trim().isNotBlank() && !(RegexUtils.isMatch("""^\d{17}[0-9Xx]$""", etCartId.text.toString().trim()) || RegexUtils.isMatch("""^\d{15}$""", etCartId.text.toString().trim())) -> {
				ToastUtils.showShortToast("身份证格式不正确！")
				return false
			}
		}
		// Reached only when every check passes, so the gender is refreshed only for a save that
		// goes ahead.
		mGenderId = when (rg_gender.checkedRadioButtonId) {
			R.id.rb_man -> 1
			R.id.rb_woman -> 2
			else -> 0
		}
		return true
	}
}
