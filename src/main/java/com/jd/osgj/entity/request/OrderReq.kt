/*
 * Mutable order inputs for insurance, loan and price, all held as nullable strings with no parsing
 * or validation.
 */
package com.jd.osgj.entity.request

data class OrderReq(
  var insure_amount: String? = null,
  var insure_sign: String? = null,
  var item_num_id: String? = null,
  var loan_amount: String? = null,
  var loan_month_period: String? = null,
  var loan_sign: String? = null,
  var standard_price: String? = null,
  var car_name: String? = null
)
