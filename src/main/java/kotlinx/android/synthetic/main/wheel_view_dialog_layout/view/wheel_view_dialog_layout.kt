// The view properties that the kotlin-android-extensions plugin (removed in Kotlin 1.8) made from
// layout/wheel_view_dialog_layout.xml: each finds its view by id in the receiver view.
package kotlinx.android.synthetic.main.wheel_view_dialog_layout.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.contrarywind.view.WheelView
import com.lc.base.R

val View.cl_dialog: ConstraintLayout?
    get() = findViewById<ConstraintLayout>(R.id.cl_dialog)

val View.tv_title: TextView?
    get() = findViewById<TextView>(R.id.tv_title)

val View.iv_dismiss: ImageView?
    get() = findViewById<ImageView>(R.id.iv_dismiss)

val View.wheel_view: WheelView?
    get() = findViewById<WheelView>(R.id.wheel_view)

val View.btn_layout: LinearLayout?
    get() = findViewById<LinearLayout>(R.id.btn_layout)

val View.tv_pos_btn: TextView?
    get() = findViewById<TextView>(R.id.tv_pos_btn)

val View.tv_nega_btn: TextView?
    get() = findViewById<TextView>(R.id.tv_nega_btn)

val View.ll_vertical_btns: LinearLayout?
    get() = findViewById<LinearLayout>(R.id.ll_vertical_btns)
