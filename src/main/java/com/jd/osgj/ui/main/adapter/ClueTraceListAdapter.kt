/*
 * Binds clue follow-up records as a vertical timeline. Each row fills text fields from the record,
 * using an empty string or a dash when a value is missing. It builds a role-prefixed staff label,
 * a contact-and-store line and an intention-grade change from the record's fields. It then chooses
 * which dot and connector views to show based on the row's position within the list, so the first,
 * middle and last rows join into one continuous line.
 */
package com.jd.osgj.ui.main.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.jd.osgj.R
import com.jd.osgj.base.BaseListAdapter
import com.jd.osgj.entity.response.ClueTrace
import com.jd.osgj.util.YKUtils

class ClueTraceListAdapter(layoutResId: Int) : BaseListAdapter<ClueTrace>(layoutResId) {
    override fun convert(helper: BaseViewHolder?, item: ClueTrace?) {
        helper ?: return
        helper.getView<TextView>(R.id.tvTitle).text = item?.after_process_type_name ?: ""
        helper.getView<TextView>(R.id.tvTime).text = item?.trace_dtme ?: ""

        // The codes "40", "30" and "20" each map to a fixed role label; null or any other code
        // falls back to the default label.
        helper.getView<TextView>(R.id.tvSales).text =
            (when (item?.role_type) {
                "40" -> "总部管理"
                "30" -> "区域经理"
                "20" -> "销售经理"
                else -> "销售顾问"
            }) + "：" + (item?.empe_name ?: "—")

        // Blank and null are treated alike: neither value gives an empty text, only the sub unit
        // gives it alone, only the touch type gives it with a suffix, and both are joined with " |
        // ".
        helper.getView<TextView>(R.id.tvStore).text = let {
            val touchTypeName = item?.touch_type_name
            val subUnitName = item?.sub_unit_name
            when {
                touchTypeName.isNullOrBlank() && subUnitName.isNullOrBlank() -> ""
                touchTypeName.isNullOrBlank() -> subUnitName ?: ""
                subUnitName.isNullOrBlank() -> "$touchTypeName" + "沟通"
                else -> "$touchTypeName" + "沟通 | " + "$subUnitName"
            }
        }

        helper.getView<TextView>(R.id.tvRemark).text = "跟踪备注：" + (item?.trace_content ?: "—")

        helper.getView<TextView>(R.id.tvLevel).text = "意向等级：" + let {
            val before = item?.before_intention_grade
            val after = item?.after_intention_grade
            // A grade of 0 counts as missing, like null; e.g. before 0 and after 3 shows only the
            // level for 3, while two nonzero grades show both joined.
            val beforeEffective = before != null && before != 0
            val afterEffective = after != null && after != 0
            when {
                !beforeEffective && !afterEffective -> "—"
                !beforeEffective -> YKUtils.getLevel(after)
                !afterEffective -> YKUtils.getLevel(before)
                else -> YKUtils.getLevel(before) +"到"+ YKUtils.getLevel(after)
            }
        }

        // All four decorations are hidden first because recycled holders keep the visibility set
        // by their previous binding.
        helper.getView<View>(R.id.line_1).visibility = View.INVISIBLE
        helper.getView<View>(R.id.line_2).visibility = View.INVISIBLE
        helper.getView<ImageView>(R.id.iv2).visibility = View.INVISIBLE
        helper.getView<ImageView>(R.id.ivRed).visibility = View.INVISIBLE

        // The single-row case must come first since position 0 is also the last row; with three
        // rows, 0 shows ivRed and line_2, 1 shows iv2 and both lines, 2 shows iv2 and line_1.
        if (data.size == 1) {
            helper.getView<ImageView>(R.id.ivRed).visibility = View.VISIBLE
        } else if (helper.adapterPosition == data.size - 1) {
            helper.getView<ImageView>(R.id.iv2).visibility = View.VISIBLE
            helper.getView<View>(R.id.line_1).visibility = View.VISIBLE
        } else if (helper.adapterPosition == 0) {
            helper.getView<ImageView>(R.id.ivRed).visibility = View.VISIBLE
            helper.getView<View>(R.id.line_2).visibility = View.VISIBLE
        } else {
            helper.getView<ImageView>(R.id.iv2).visibility = View.VISIBLE
            helper.getView<View>(R.id.line_1).visibility = View.VISIBLE
            helper.getView<View>(R.id.line_2).visibility = View.VISIBLE
        }
    }

    private var block: ((String) -> Unit)? = null
    fun setPickListener(block: (String) -> Unit) {
        this.block = block
    }
}
