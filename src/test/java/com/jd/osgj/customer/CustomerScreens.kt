/*
 * Top-level helpers that the customer tests use to start screens, tap and type into views, answer
 * dialogs and pickers, and answer child activities started for a result. Views are found by id or
 * by visible text. RecyclerView rows are read only after layOut, so their view holders exist.
 * Dialog and picker helpers wait with idleUntil until the dialog shows. After a button press they
 * idle the main looper, so its callbacks run before the test continues.
 */
package com.jd.osgj.customer

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.jd.osgj.R
import com.jd.osgj.idleUntil
import com.jd.osgj.layOut
import com.jd.osgj.start
import com.jd.osgj.ui.main.FilterCarActivity
import org.junit.Assert.assertEquals
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Screen driving shared by the customer-screen tests. */

fun <T : Activity> open(cls: Class<T>, vararg extras: Pair<String, Any?>): T = start(cls, intentOf(cls, *extras))

/**
 * Booleans become boolean extras. Every other value is cast to String?, so an Int or any other
 * type throws ClassCastException, while null is stored as a null string.
 */
fun intentOf(cls: Class<*>, vararg extras: Pair<String, Any?>): Intent = Intent(RuntimeEnvironment.getApplication(), cls).apply {
    extras.forEach { (k, v) -> when (v) { is Boolean -> putExtra(k, v); else -> putExtra(k, v as String?) } }
}

/** Runs the activity this one started for a result, then hands its result back. */
fun <T : Activity> Activity.runForResult(cls: Class<T>, work: T.() -> Unit): T {
    // Takes the next started-for-result request off the queue and fails unless it targets cls.
    val asked = shadowOf(this).nextStartedActivityForResult
    assertEquals(cls.name, asked.intent.component!!.className)
    val child = start(cls, asked.intent)
    child.work()
    // Kotlin's assert checks only when JVM assertions are enabled.
    assert(child.isFinishing)
    // The child's result code and intent are delivered to this activity against the original
    // request.
    shadowOf(this).receiveResult(asked.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
    return child
}

/** Answers the activity this one started for a result with a "data" extra, as its caller reads it. */
fun Activity.answer(cls: Class<*>, data: String) {
    val asked = shadowOf(this).nextStartedActivityForResult
    assertEquals(cls.name, asked.intent.component!!.className)
    // Always answers RESULT_OK, with the given string in a "data" extra.
    shadowOf(this).receiveResult(asked.intent, Activity.RESULT_OK, Intent().putExtra("data", data))
}

/**
 * Walks the tree in pre-order, parent before children. A plain view yields only itself.
 */
fun View.all(): List<View> = if (this is ViewGroup) listOf(this) + (0 until childCount).flatMap { getChildAt(it).all() } else listOf(this)

/**
 * Returns the first TextView in pre-order whose text matches exactly. The error message lists
 * every TextView's text.
 */
fun View.byText(text: String): TextView = all().filterIsInstance<TextView>().firstOrNull { it.text.toString() == text }
    ?: throw AssertionError("no \"$text\" among " + all().filterIsInstance<TextView>().map { it.text })

/**
 * Only views that are shown count, in tree order, so collapsed or hidden text is left out.
 */
fun View.texts(): List<String> = all().filter { it.isShown }.filterIsInstance<TextView>().map { it.text.toString() }

fun Activity.click(id: Int) { findViewById<View>(id).performClick() }

/**
 * Replaces the field's whole text rather than appending.
 */
fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

fun Activity.shown(id: Int): Boolean = findViewById<View>(id).isShown

/** The latest dialog once it shows (answers arrive on io threads). */
fun dialog(): Dialog {
    idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
    return ShadowDialog.getLatestDialog()
}

/**
 * check fails if the matching view has no click listener.
 */
fun Dialog.click(text: String) = check(window!!.decorView.byText(text).performClick())

/**
 * Robolectric's showedToast looks through every toast shown so far in the test, not just the
 * latest.
 */
fun toasted(text: String): Boolean = ShadowToast.showedToast(text)

/** Answers the date picker (TimePickerView's stand-in shows the platform one): month is 1-12. */
fun pickDate(year: Int, month: Int, day: Int) {
    idleUntil { ShadowDialog.getLatestDialog() is DatePickerDialog && ShadowDialog.getLatestDialog().isShowing }
    val d = ShadowDialog.getLatestDialog() as DatePickerDialog
    // DatePickerDialog months are 0-based, so pickDate(1990, 5, 6) becomes updateDate(1990, 4, 6).
    d.updateDate(year, month - 1, day)
    d.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    // Idling the main looper lets the dialog's listener run before the caller reads the field.
    shadowOf(Looper.getMainLooper()).idle()
}

fun pickTime(hour: Int, minute: Int) {
    // Unlike pickDate, this waits only for the dialog type, not for it to be showing.
    idleUntil { ShadowDialog.getLatestDialog() is TimePickerDialog }
    val d = ShadowDialog.getLatestDialog() as TimePickerDialog
    d.updateTime(hour, minute)
    d.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** Picks rows of the address selector dialog (province, city, county) by name. */
fun pickAddress(vararg names: String) {
    // The selector dialog must hold exactly one ListView, which is reused for every level.
    val list = dialog().window!!.decorView.all().filterIsInstance<ListView>().single()
    for (name in names) {
        // Each level's items may load asynchronously, so the test waits until the name appears
        // before clicking it.
        idleUntil { (0 until list.adapter.count).any { list.adapter.getItem(it) == name } }
        val i = (0 until list.adapter.count).first { list.adapter.getItem(it) == name }
        // The item is clicked with a null view, using its position as both position and id.
        list.performItemClick(null, i, i.toLong())
    }
}

/** Lays the screen out so that RecyclerView rows exist. */
fun Activity.layOut() {
    window.decorView.layOut(1920)
}

fun Activity.row(rv: Int, i: Int): View {
    layOut()
    // The !! fails if no view holder exists at position i after layout.
    return findViewById<RecyclerView>(rv).findViewHolderForAdapterPosition(i)!!.itemView
}

/**
 * Counts adapter items, including any rows not laid out.
 */
fun Activity.rows(rv: Int): Int = findViewById<RecyclerView>(rv).adapter!!.itemCount

/** In FilterCarActivity: opens the line and taps the style, as a user does. */
fun FilterCarActivity.tapStyle(line: String, style: String) {
    // Line rows live in the outer rvData, and each holds its own nested rvData of styles.
    idleUntil { rows(R.id.rvData) > 0 && (0 until rows(R.id.rvData)).any { row(R.id.rvData, it).texts().contains(line) } }
    val i = (0 until rows(R.id.rvData)).first { row(R.id.rvData, it).texts().contains(line) }
    val lineRow = row(R.id.rvData, i)
    // The title is tapped only when the nested list is hidden, so a line that is already open is
    // not tapped again.
    if (!lineRow.findViewById<View>(R.id.rvData).isShown) check(lineRow.findViewById<View>(R.id.llTitle).performClick())
    layOut()
    // The row is looked up again after layOut rather than reusing lineRow from before the expand.
    val styles = row(R.id.rvData, i).findViewById<RecyclerView>(R.id.rvData)
    // first() throws if no laid-out style row contains the style text.
    val j = (0 until styles.adapter!!.itemCount).first { styles.findViewHolderForAdapterPosition(it)!!.itemView.texts().contains(style) }
    check(styles.findViewHolderForAdapterPosition(j)!!.itemView.performClick())
}
