/*
 * Response body extending HttpResult, with an ArrayList of Img records and an untyped
 * full_message.
 */
package com.jd.osgj.entity.response

data class PhotoListResEntity(val full_message: Any,
                              val imgs: ArrayList<Img>) : HttpResult()
