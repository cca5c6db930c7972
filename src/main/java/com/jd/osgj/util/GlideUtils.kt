/*
 * Loads images into an ImageView through Glide, with each helper pairing a source (URL string,
 * drawable resource id or Bitmap) with a RequestOptions set. The options vary by helper: fitCenter
 * scaling, an optional square override size, placeholder and error drawables, rounded corners
 * whose radius passes through DensityUtil.dp2px, or a circle crop. Each call builds a fresh
 * request bound to the given Context and hands it to Glide, which fills the view later. Null and
 * empty input is treated differently per helper: some return without starting a load, others pass
 * the value straight to Glide. The last helper instead blocks on a full bitmap load to compare its
 * width and height.
 */
package com.jd.osgj.util

import android.content.Context
import android.graphics.Bitmap
import android.support.annotation.DrawableRes
import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

/**
 * Holds no state; every helper lives in the companion, so Kotlin callers write
 * GlideUtils.setImageUri(...) without an instance.
 */
class GlideUtils {

    companion object {
        /**
         * The nullable url is handed to Glide unchecked, and no placeholder or error drawable is
         * set.
         */
        fun setImageUri(mContext: Context, imageView: ImageView,
                        url: String?) {
            Glide.with(mContext).load(url).apply(RequestOptions().fitCenter())
                    .into(imageView)
        }

        fun setImageUri(mContext: Context, imageView: ImageView,
                        url: String?, resId: Int, errId: Int) {
            Glide.with(mContext).load(url).apply(
                    RequestOptions().fitCenter().placeholder(resId).error(errId))
                    .into(imageView)
        }

        /**
         * An Int argument selects this resource overload rather than a URL one.
         */
        fun setImageUri(mContext: Context, imageView: ImageView,
                        @DrawableRes resId: Int) {
            Glide.with(mContext).load(resId).apply(
                    RequestOptions().fitCenter())
                    .into(imageView)
        }

        /**
         * override(fixedSize) gives Glide a fixedSize by fixedSize box, and fitCenter keeps the
         * aspect ratio inside it; for example, fixedSize 200 and an 800×400 image give 200×100.
         */
        fun setImageUri(mContext: Context, imageView: ImageView,
                        url: String, fixedSize: Int) {
            Glide.with(mContext).load(url).apply(
                    RequestOptions().override(fixedSize).fitCenter())
                    .into(imageView)
        }

        /**
         * Builds the same request as the four-argument URL overload of setImageUri.
         */
        fun setImageUriNodetault(mContext: Context, imageView: ImageView,
                                 url: String, fixedSize: Int) {
            Glide.with(mContext).load(url).apply(
                    RequestOptions().override(fixedSize).fitCenter())
                    .into(imageView)
        }

        /**
         * The resource version of the fixed-size load, with the same override box and fitCenter
         * scaling.
         */
        fun setImageUri(mContext: Context, imageView: ImageView,
                        @DrawableRes resId: Int, fixedSize: Int) {
            Glide.with(mContext).load(resId).apply(
                    RequestOptions().override(fixedSize).fitCenter())
                    .into(imageView)
        }


        /**
         * cornerSize goes through DensityUtil.dp2px with this context before it becomes the
         * RoundedCorners radius.
         */
        fun setImageUriWithCorner(mContext: Context, imageView: ImageView,
                                  url: String, cornerSize: Float) {
            Glide.with(mContext).load(url).apply(
                    RequestOptions().fitCenter().transform(
                    RoundedCorners((DensityUtil.dp2px(mContext, cornerSize))))
            )
                    .into(imageView)
        }

        fun setImageUriWithCorner(mContext: Context, imageView: ImageView,
                                  url: String?, cornerSize: Float, @DrawableRes replaceUri: Int,
                                  fixedSize: Int) {
            // A null or empty url returns without any Glide call, so the view keeps its previous
            // image and the replaceUri placeholder is never shown.
            url?.let {
                if (it.isNotEmpty()) {
                    Glide.with(mContext).load(url).apply(
                            RequestOptions().override(fixedSize).placeholder(replaceUri).fitCenter()
                                    .transform(
                                            RoundedCorners(
                                                    (DensityUtil.dp2px(mContext, cornerSize)))
                                    )
                    )
                            .into(imageView)
                }
            }

        }

        /**
         * Same as the overload above but without override, so Glide sizes the image from the view.
         */
        fun setImageUriWithCorner(mContext: Context, imageView: ImageView,
                                  url: String?, cornerSize: Float, @DrawableRes replaceUri: Int) {
            url?.let {
                if (it.isNotEmpty()) {
                    Glide.with(mContext).load(url).apply(
                            RequestOptions().placeholder(replaceUri).fitCenter()
                                    .transform(
                                            RoundedCorners(
                                                    (DensityUtil.dp2px(mContext, cornerSize)))
                                    )
                    )
                            .into(imageView)
                }
            }

        }

        /**
         * Resource version of the rounded-corner load, with no placeholder and no override size.
         */
        fun setImageUriWithCorner(mContext: Context, imageView: ImageView,
                                  @DrawableRes resId: Int, cornerSize: Float) {
            Glide.with(mContext).load(resId).apply(
                    RequestOptions().fitCenter().transform(
                    RoundedCorners((DensityUtil.dp2px(mContext, cornerSize))))
            )
                    .into(imageView)
        }

        /**
         * Combines the fixedSize override box with fitCenter and a corner radius converted through
         * DensityUtil.dp2px.
         */
        fun setImageUriWithCornerAndAutoScale(mContext: Context, imageView: ImageView,
                                              @DrawableRes resId: Int, fixedSize: Int, cornerSize: Float) {
            Glide.with(mContext).load(resId).apply(
                    RequestOptions()
                            .override(fixedSize).fitCenter()
                            .transform(
                                    RoundedCorners((DensityUtil.dp2px(mContext, cornerSize)))
                            )
            )
                    .into(imageView)
        }

        fun setImageUriWithCornerAndAutoScale(mContext: Context, imageView: ImageView,
                                              imgUri: String, fixedSize: Int, cornerSize: Float) {
            // Unlike the resource overload, this one uses centerCrop. The image fills the override
            // box and the overflow is cut off, rather than being fitted inside it; the corners are
            // rounded after the crop.
            Glide.with(mContext).load(imgUri).apply(
                    RequestOptions()
                            .override(fixedSize)
                            .transforms(CenterCrop(),
                                    RoundedCorners((DensityUtil.dp2px(mContext, cornerSize)))
                            )
            )
                    .into(imageView)
        }

        /**
         * The bitmap is drawn cut to a circle; no placeholder is set.
         */
        fun setImageUriWithCircular(mContext: Context,
                                    imageView: ImageView, bitmap: Bitmap) {
            Glide.with(mContext).load(bitmap).apply(
                    RequestOptions()
                            .transform(
                                    CircleCrop()
                            )
                            .circleCrop()

            )
                    .into(imageView)
        }

        fun setImageUriWithCircular(mContext: Context,
                                    imageView: ImageView, uri: String) {
            // TextUtils.isEmpty stops an empty string here, so no load starts and the view is left
            // untouched.
            if (TextUtils.isEmpty(uri)) {
                return
            }
            Glide.with(mContext).load(uri).apply(
                    RequestOptions()
                            .transform(
                                    CircleCrop()
                            )
                            .circleCrop()

            )
                    .into(imageView)
        }

        fun setImageUriWithCircular(mContext: Context,
                                    imageView: ImageView,
                                    uri: String?,
                                    @DrawableRes replaceUri: Int) {
            // Only null is stopped; an empty string still reaches Glide, unlike the overload
            // above, so replaceUri is shown while that load runs.
            if (uri == null) {
                return
            }
            Glide.with(mContext).load(uri).apply(
                    RequestOptions()
                            .placeholder(replaceUri)
                            .transform(
                                    CircleCrop()
                            ).circleCrop()

            )
                    .into(imageView)
        }

        // The load is waited for, so call it off the main thread; a failed load gives null.
        fun JudgeBitmapSizeIsWidthHeigher(mContext: Context, url: String): Boolean? {
            var bitmapSize: Boolean? = null
            try {
                // submit() with no size asks for the image at its original size, and get() blocks
                // the calling thread until it is decoded or throws.
                val resource = Glide.with(mContext)
                        .asBitmap()
                        .load(url)
                        .submit().get()
                // Width equal to height counts as true: 300×300 gives true and 300×400 gives
                // false.
                bitmapSize =
                        if (resource.width >= resource.height)
                            true
                        else false
            } catch (e: Exception) {
                // Any exception, including an interrupted wait, ends here, so null means the size
                // is unknown rather than taller than wide.
                bitmapSize = null
            }
            return bitmapSize
        }
    }


}
