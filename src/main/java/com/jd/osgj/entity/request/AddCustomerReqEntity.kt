package com.jd.osgj.entity.request

import com.jd.osgj.entity.response.CompetingStyle
import com.jd.osgj.repository.helper.VerificationResult

/**
 * Only mode is required; every other field defaults to null, so callers set just the fields they
 * need. As a data class, equals and copy cover every field, including the list fields.
 */
data class AddCustomerReqEntity(
    val mode: Int,                        // 模式
    val adr: String? = null,              // 联系地址
    val birthday: String? = null,         // 生日
    val budget_lower_limit: String? = null, // 预算下限
    val budget_upper_limit: String? = null, // 预算上限
    val callback_dtme: String? = null,    // 计划回访日期
    val channel_num_id: Int? = null,      // 渠道 ID，选填
    val city_area_num_id: Int? = null,    // 地区 ID，选填
    val city_num_id: Int? = null,         // 市 ID，选填
    val competing_products: List<CompetingStyle>? = null, // 竞品意向产品列表
    val customer_name: String? = null,    // 客户姓名
    val defeat_reason_type: String? = null, // 客户流失原因类型
    val favorite_products: List<String>? = null, // 喜欢的产品列表
    val identity_id: String? = null,      // 证件号
    val intention_grade: String? = null,  // 意向等级
    val intention_sale_onhand_products: List<CompetingStyle>? = null, // 意向在售产品列表
    val intention_sale_onhand_product_sign: Int? = null, // 意向在售产品标识
    val mobile_phone: String? = null,     // 手机号
    val offline_experience_sign: Int? = null, // 是否体验过线下店面标识
    val plan_begin_buy_date: String? = null, // 开始采购日期
    val plan_end_buy_date: String? = null, // 结束采购日期
    val process_type: String? = null,     // 处理类型
    val prv_num_id: Int? = null,          // 省份 ID，选填
    val remind_type: String? = null,      // 提醒方式
    val requirement_remark: String? = null, // 需求信息
    val sale_empe_num_id: String? = null, // 员工编码
    val sex_id: String? = null,           // 性别
    val sub_channel_name: String? = null, // 子渠道名
    val tag_num_ids: List<String>? = null, // 客户标签 ID，字符串数组，选填
    val touch_type_num_id: String? = null, // 接触方式 ID
    val trace_content: String? = null,    // 跟进内容
    val weixin: String? = null,           // 微信号
    val within_sale_territory_sign: Int? = null, // 是否在销售区域内标识
    val order_infos: List<OrderReq>? = null, // 订单列表
    val clue_type: Int? = null,           // 线索类型
    val backup_mobile_phone:String?=null,//备用手机号
): BaseReqEntity(), Verifiable{
    // Always reports success, because no field is checked here. An instance whose optional fields
    // are all null, or whose budget limits or buy dates are out of order, still passes.
    override fun verify(): VerificationResult {
        return VerificationResult.success()
    }

}
