// The view properties that the kotlin-android-extensions plugin (removed in Kotlin 1.8) made from
// layout/time_select_dialog_layout.xml: each finds its view by id in the receiver view.
package kotlinx.android.synthetic.main.time_select_dialog_layout.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.contrarywind.view.WheelView
import com.lc.base.R

/**
 * Each property below runs findViewById on its receiver every time it is read, with no caching, so
 * it gives null when the receiver's tree holds no view with that id. Repeated reads repeat the
 * search.
 */
val View.cl_dialog: ConstraintLayout?
    get() = findViewById<ConstraintLayout>(R.id.cl_dialog)

val View.tv_title: TextView?
    get() = findViewById<TextView>(R.id.tv_title)

val View.iv_dismiss: ImageView?
    get() = findViewById<ImageView>(R.id.iv_dismiss)

val View.tv_content: TextView?
    get() = findViewById<TextView>(R.id.tv_content)

val View.ll_hour: LinearLayout?
    get() = findViewById<LinearLayout>(R.id.ll_hour)

val View.tv_hour: TextView?
    get() = findViewById<TextView>(R.id.tv_hour)

/**
 * The hour, minute and second wheels are looked up the same way; keep a wheel in a local while
 * configuring it step by step rather than reading the property each time.
 */
val View.begin_hour_wheel: WheelView?
    get() = findViewById<WheelView>(R.id.begin_hour_wheel)

val View.tv_hour_min_point: TextView?
    get() = findViewById<TextView>(R.id.tv_hour_min_point)

val View.ll_min: LinearLayout?
    get() = findViewById<LinearLayout>(R.id.ll_min)

val View.tv_min: TextView?
    get() = findViewById<TextView>(R.id.tv_min)

val View.begin_min_wheel: WheelView?
    get() = findViewById<WheelView>(R.id.begin_min_wheel)

val View.tv_min_sec_point: TextView?
    get() = findViewById<TextView>(R.id.tv_min_sec_point)

val View.ll_sec: LinearLayout?
    get() = findViewById<LinearLayout>(R.id.ll_sec)

val View.tv_sec: TextView?
    get() = findViewById<TextView>(R.id.tv_sec)

val View.begin_sec_wheel: WheelView?
    get() = findViewById<WheelView>(R.id.begin_sec_wheel)

val View.btn_layout: LinearLayout?
    get() = findViewById<LinearLayout>(R.id.btn_layout)

/**
 * tv_pos_btn and tv_nega_btn, like the rest, are null when another layout was inflated into the
 * receiver, so callers need a safe call before setting a click listener.
 */
val View.tv_pos_btn: TextView?
    get() = findViewById<TextView>(R.id.tv_pos_btn)

val View.tv_nega_btn: TextView?
    get() = findViewById<TextView>(R.id.tv_nega_btn)

val View.ll_vertical_btns: LinearLayout?
    get() = findViewById<LinearLayout>(R.id.ll_vertical_btns)
