/*
 * Holds one set of Alipay order parameters as a value type; AliPayInfo carries it in its nullable
 * content field.
 */
package com.jd.osgj.entity

/**
 * Every property is a non-null String, including total_fee, so amounts are kept as text and never
 * parsed here.
 */
data class AliPayContent(val service: String,
                 val partner: String,
                 val _input_charset: String,
                 val sign_type: String,
                 val notify_url: String,
                 val out_trade_no: String,
                 val subject: String,
                 val payment_type: String,
                 val total_fee: String,
                 val body: String,
                 val it_b_pay: String,
                 val sign: String,
                 val prestr: String,
                 val seller_id: String)
