package com.jd.osgj.entity.response

/**
 * 展台二维码
 */

data class QRCodeResEntity(
    val full_message: Any,
    val h5_qrcode_infos: List<H5QrcodeInfo>,
    val page: Int,
    val total_page: Int
) : HttpResult()
