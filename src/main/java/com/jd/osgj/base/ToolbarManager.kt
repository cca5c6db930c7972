/*
 * Lets an implementing screen set up its RelativeLayout toolbar by finding child views by id and
 * changing them: the title, the background, a left back button, and a right-hand LinearLayout
 * container. Implementers supply only the toolbar property, and every other member works on views
 * found inside it, so the toolbar layout must contain each id used here. Every right-side setter
 * clears the container before adding its view, so only the most recent call's view remains. No
 * state is kept apart from the views themselves.
 */
package com.jd.osgj.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.support.annotation.DrawableRes
import android.support.annotation.LayoutRes
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.jd.osgj.R
import com.jd.osgj.util.DensityUtil

interface ToolbarManager {
    /**
     * Only abstract member; it must be the toolbar view that holds the ids looked up below.
     */
    val toolbar: RelativeLayout

    /**
     * The getter turns the text into a String. The setter also makes the title visible, so a title
     * hidden in the layout appears once it is set.
     */
    var toolbarTitle: CharSequence
        get() = toolbar.findViewById<TextView>(R.id.tvToolbarTittle).text.toString()
        set(value) {
            toolbar.findViewById<TextView>(R.id.tvToolbarTittle).text = value
            toolbar.findViewById<TextView>(R.id.tvToolbarTittle).visibility = View.VISIBLE
        }
    /**
     * findViewById checks the view itself first, so if the root carries the id toolbar, the root's
     * own background is read and written.
     */
    var toolbarBackground: Drawable
        get() = toolbar.findViewById<RelativeLayout>(R.id.toolbar).background
        set(value) {
            // API 16 and above use the background setter; older versions fall back to
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                toolbar.findViewById<RelativeLayout>(R.id.toolbar).background = value
            } else {
                toolbar.findViewById<RelativeLayout>(R.id.toolbar).setBackgroundDrawable(value)
            }
        }

    /**
     * Color.parseColor takes forms such as "#RRGGBB" or "#AARRGGBB" and throws
     * IllegalArgumentException on strings it cannot parse; for example, "#FFFFFF" gives an opaque
     * white ColorDrawable.
     */
    fun setBackground(color: String) {
        toolbar.findViewById<RelativeLayout>(R.id.toolbar).background = ColorDrawable(Color.parseColor(color))
    }

    /**
     * Shows the left icon with whatever image the layout gave it and runs up on each tap.
     */
    fun enableHomeAsUp(up: () -> Unit) {
        toolbar.findViewById<ImageView>(R.id.ivLeft).apply {
            visibility = View.VISIBLE
            setOnClickListener { up() }
        }
    }

    /**
     * Same as above, but first replaces the image with the icon resource.
     */
    fun enableHomeAsUp(icon: Int, up: () -> Unit) {
        toolbar.findViewById<ImageView>(R.id.ivLeft).apply {
            setImageResource(icon)
            visibility = View.VISIBLE
            setOnClickListener { up() }
        }
    }

    /**
     * Adds 12sp white text; the returned TextView lets callers restyle it after it is added.
     */
    fun setSingleMenuText(text: String, click: () -> Unit): TextView {
        val llContainerRight = toolbar.findViewById<LinearLayout>(R.id.llContainerRight)
        val tvRight = TextView(toolbar.context).apply {
            textSize = 12f
            this.text = text
            setTextColor(ContextCompat.getColor(toolbar.context, R.color.white))
            setOnClickListener { click() }
        }
        llContainerRight.removeAllViews()
        llContainerRight.addView(tvRight)
        return tvRight
    }

    /**
     * Text is capped at 110dp converted to pixels and kept on one line, ending in an ellipsis when
     * it is longer. The drawable sits to the right of the text, 4dp away.
     */
    fun setSingleMenuTextAndImg(text: String, img: Int, click: () -> Unit): TextView {
        val llContainerRight = toolbar.findViewById<LinearLayout>(R.id.llContainerRight)
        val tvRight = TextView(toolbar.context).apply {
            this.text = text
            textSize = 12f
            maxWidth = DensityUtil.dp2px(toolbar.context, 110f)
            setSingleLine()
            ellipsize = TextUtils.TruncateAt.END
            setTextColor(ContextCompat.getColor(toolbar.context, R.color.white))
            val drawable = toolbar.context.resources.getDrawable(img)
            if (drawable != null) {
                // setCompoundDrawables draws nothing without bounds, so the drawable is sized to
                // its minimum width and height.
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            }
            setCompoundDrawables(null, null, drawable, null)
            compoundDrawablePadding = DensityUtil.dp2px(toolbar.context, 4f)
            setOnClickListener { click() }
        }
        llContainerRight.removeAllViews()
        llContainerRight.addView(tvRight)
        return tvRight
    }

    /**
     * color is a color resource id, not a color value; null falls back to white. Height is fixed
     * at 30dp.
     */
    fun setSingleMenuText(text: String, color: Int?, click: () -> Unit): TextView {
        val llContainerRight = toolbar.findViewById<LinearLayout>(R.id.llContainerRight)
        val tvRight = TextView(toolbar.context).apply {
            height = DensityUtil.dp2px(toolbar.context, 30f)
            gravity = Gravity.FILL_VERTICAL
            this.text = text
            textSize = 12f
            if (color == null) {
                setTextColor(ContextCompat.getColor(toolbar.context, R.color.white))
            } else {
                setTextColor(ContextCompat.getColor(toolbar.context, color))
            }
            setOnClickListener { click() }
        }
        llContainerRight.removeAllViews()
        llContainerRight.addView(tvRight)
        return tvRight
    }

    /**
     * Shows a 20dp by 20dp image that Glide loads into the view.
     */
    fun setRightEnableDrawable(@DrawableRes drawableResId: Int, click: () -> Unit): ImageView {
        val llContainerRight = toolbar.findViewById<LinearLayout>(R.id.llContainerRight)
        val imageView = ImageView(toolbar.context).apply {
            layoutParams = ViewGroup.LayoutParams(DensityUtil.dp2px(toolbar.context, 20f), DensityUtil.dp2px(toolbar.context, 20f))
            Glide.with(toolbar.context).load(drawableResId).into(this)
            setOnClickListener { click() }
        }
        llContainerRight.removeAllViews()
        llContainerRight.addView(imageView)
        return imageView
    }

    /**
     * Inflating with a null parent drops the XML root's layout params; the overload below then
     * sets wrap_content.
     */
    fun setRightView(@LayoutRes layoutRes: Int): View {
        val view = View.inflate(toolbar.context, layoutRes, null)
        return setRightView(view)
    }

    fun setRightView(rightView: View): View {
        val llContainerRight = toolbar.findViewById<LinearLayout>(R.id.llContainerRight)
        // Overwrites any layout params the caller set on rightView.
        rightView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        llContainerRight.removeAllViews()
        llContainerRight.addView(rightView)
        return rightView
    }

    private fun createUpDrawable(): Drawable? {
        return ContextCompat.getDrawable(toolbar.context, R.mipmap.icon_back)
    }

    /**
     * Sets the title to opaque black, replacing any color from the layout.
     */
    fun setTitleBlackColor() {
        toolbar.findViewById<TextView>(R.id.tvToolbarTittle).setTextColor(Color.BLACK)
    }
}
