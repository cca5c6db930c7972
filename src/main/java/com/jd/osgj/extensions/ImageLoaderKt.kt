/*
 * Glide-backed loaders that fill an ImageView while showing a placeholder during loading and an
 * error drawable if loading fails. Each returns the same view so calls can chain. The overloads
 * differ only in which drawables they use: the launcher icon, one given resource, or separate
 * resources.
 */
package com.jd.osgj.extensions

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.jd.osgj.R

fun ImageView.load(uri: Any): ImageView {
    val requestOptions = RequestOptions()
        .placeholder(R.mipmap.ic_launcher)
        .error(R.mipmap.ic_launcher)   //异常时候显示的图片
    Glide.with(context).load(uri).apply(requestOptions).into(this)

    return this
}

fun ImageView.load(uri: Any, defaultId: Int): ImageView {
    // One resource id serves as both the loading placeholder and the failure image.
    val requestOptions = RequestOptions()
        .placeholder(defaultId)
        .error(defaultId)   //异常时候显示的图片
    Glide.with(context).load(uri).apply(requestOptions).into(this)
    return this
}

fun ImageView.load(uri: Any, defaultId: Int, errorId: Int): ImageView {
    val requestOptions = RequestOptions()
        .placeholder(defaultId)
        .error(errorId)
    Glide.with(context).load(uri).apply(requestOptions).into(this)
    return this
}
