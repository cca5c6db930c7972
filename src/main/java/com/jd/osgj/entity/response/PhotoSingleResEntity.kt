/*
 * Response body extending HttpResult whose img is nullable, so readers must handle a missing
 * image.
 */
package com.jd.osgj.entity.response

data class PhotoSingleResEntity(val full_message: Any,
                                val img: Img?) : HttpResult()
