/*
 * Holds one scene's QR code picture, jump link and counts as a single immutable value.
 */
package com.jd.osgj.entity.response

/**
 * Every count arrives as a String; only the jump URL may be null.
 */
data class H5QrcodeInfo(val begin_dtme: String,
                        val qr_code_jump_count: String,
                        val qr_code_pic_url: String,
                        val qr_code_jump_url: String?,
                        val qr_code_show_count: String,
                        val qr_code_transform_count: String,
                        val scene_name: String,
                        val scene_num_id: String)
