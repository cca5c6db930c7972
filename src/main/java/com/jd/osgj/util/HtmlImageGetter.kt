/*
 * Supplies drawables for the img tags of HTML set on a TextView and fills them in after the text
 * is shown. getDrawable returns an empty LevelListDrawable with screen-wide bounds and starts a
 * LoadImageTask that downloads the source over HttpURLConnection. When a bitmap arrives,
 * onPostExecute adds it as level 1 and resizes the bounds to screen width at the image's aspect
 * ratio. It then sets the TextView's text again so the spans are measured with the new size.
 * Started tasks are collected so cancleLoadImageTask can cancel those still running.
 */
package com.jd.osgj.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LevelListDrawable
import android.os.AsyncTask
import android.text.Html
import android.view.WindowManager
import android.widget.TextView
import java.io.FileNotFoundException
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import timber.log.Timber

class HtmlImageGetter(mC: Context, mTv: TextView) : Html.ImageGetter {

    private var mContext : Context

    private val mTextView : TextView = mTv

    /**
     * Refers only to the most recently started task; the list below holds all of them.
     */
    private var mLoadImageTask : LoadImageTask ?= null
    /**
     * Tasks stay here after finishing until cancleLoadImageTask clears the list.
     */
    private var mLoadImageTasks : MutableList<LoadImageTask> = ArrayList()



    init {
        mContext = mC
    }

    override fun getDrawable(source: String): Drawable {
        val drawable = LevelListDrawable()
        // Level 0 has no drawable, so nothing is drawn in the reserved space until an image loads.
        drawable.addLevel(0, 0, null)
        val screenWidth = getScreenWidth(mContext)
        // Reserves a box one third as tall as it is wide; for example, a 1080 px screen gives
        // 1080×360.
        drawable.setBounds(0, 0, screenWidth, screenWidth / 3)
        mLoadImageTask = LoadImageTask()
        // execute() runs AsyncTasks one after another on a shared background thread, so the images
        // of one text download in turn.
        mLoadImageTask!!.execute(source, drawable)
        mLoadImageTasks.add(mLoadImageTask!!)
        return drawable
    }



    inner class LoadImageTask : AsyncTask<Any, Void, Bitmap>() {

        private var mDrawable: LevelListDrawable? = null

        override fun doInBackground(vararg params: Any): Bitmap? {
            // Relies on getDrawable passing the source first and the drawable second.
            val source = params[0] as String
            mDrawable = params[1] as LevelListDrawable
            try {
                // The source is used as written (its query and escapes kept); only a space is
                // encoded, as %20.
                val url = URL(source.replace(" ", "%20"))
                val connection = url.openConnection()
                // This 5000 ms limit covers the connection attempt only.
                connection.connectTimeout = 5000
                // Cancellation is checked once, before the response code is requested.
                if (isCancelled)
                    return null
                // Any response other than 200 falls through to null, as do the caught exceptions,
                // and onPostExecute then leaves the empty level 0 in place.
                if ((connection as HttpURLConnection).responseCode == HttpURLConnection.HTTP_OK) {
                    return connection.inputStream.use { BitmapFactory.decodeStream(it) }
                }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } catch (e: MalformedURLException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            return null
        }

        /**
         * When a task is cancelled, this runs instead of onPostExecute, so its drawable is never
         * filled.
         */
        override fun onCancelled() {
            super.onCancelled()
            Timber.i(javaClass.name + "onCancelled======")
        }

        override fun onPostExecute(bitmap: Bitmap?) {
            Timber.i(javaClass.name + "onPostExecute======")
            if (bitmap != null) {
                val drawable = BitmapDrawable(bitmap)
                mDrawable!!.addLevel(1, 1, drawable)
                mDrawable = getDrawableAdapter(mContext, mDrawable!!, bitmap.width, bitmap.height)
                // Switching to level 1 makes the drawable draw the downloaded bitmap.
                mDrawable!!.level = 1
                mTextView.invalidate()
                val text = mTextView.text
                mTextView.text = text
            }
        }

        fun getDrawableAdapter(context: Context, drawable: LevelListDrawable, oldWidth: Int, oldHeight: Int): LevelListDrawable {
            val screenWidth = getScreenWidth(context)
            // Height follows the bitmap's aspect ratio: a 1080 px screen and a 400×300 bitmap give
            // bounds of 1080×810.
            drawable.setBounds(0, 0, screenWidth, screenWidth * oldHeight / oldWidth)
            return drawable
        }
    }

    fun cancleLoadImageTask() {
        for (i in 0 until mLoadImageTasks.size) {
            if (mLoadImageTasks[i] != null && mLoadImageTasks[i].status != AsyncTask.Status.FINISHED) {
                // cancel(true) also interrupts a download that is in progress.
                mLoadImageTasks[i].cancel(true)
            }
        }
        // Once cleared, later calls reach only tasks started after this one.
        mLoadImageTasks.clear();
    }



    /**
     * Returns the pixel width of the default display.
     */
    fun getScreenWidth(mC : Context) : Int {
        val wm = mC.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val point = wm.getDefaultDisplay()
        return point.getWidth()
    }
}
