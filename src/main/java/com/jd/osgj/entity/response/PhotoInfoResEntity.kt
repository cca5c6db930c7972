/*
 * Response body extending HttpResult, with one non-null Img and an untyped full_message.
 */
package com.jd.osgj.entity.response

data class PhotoInfoResEntity(val full_message: Any,
                              val img: Img) : HttpResult()
