/*
 * Lists countries as rows showing each name and calling code, highlighting the row whose ISO code
 * matches selectedCode. Callers assign countries and selectedCode, and getView reads both each
 * time a row is drawn.
 */
package adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.common.view.common_view.bean.CountryInfo
import com.tellaza.pad.mine.R

/**
 * The country-or-region list of the bind and change account pages: one row per country (name and
 * calling code); the row whose ISO code is [selectedCode] is highlighted.
 */
class CountryAdapter(private val context: Context) : BaseAdapter() {

    var countries: List<CountryInfo.CountryBean>? = null

    var selectedCode: String? = null

    /**
     * A null list gives zero rows.
     */
    override fun getCount(): Int = countries?.size ?: 0

    override fun getItem(position: Int): Any? = countries?.get(position)

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Recycled rows are reused; otherwise the layout is inflated without attaching it to
        // parent.
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.p11_country_item, parent, false)
        val country = countries?.get(position)
        val nameView = view.findViewById<TextView>(R.id.country_name)
        val codeView = view.findViewById<TextView>(R.id.country_code_text)
        nameView.text = country?.name
        codeView.text = country?.callingCode
        // A null isoCode never matches, and case is ignored, so "us" matches "US".
        val selected = country?.isoCode != null && country.isoCode.equals(selectedCode, ignoreCase = true)
        view.isSelected = selected
        // Both colors are set on every call because a recycled row keeps its previous color.
        nameView.setTextColor(if (selected) Color.parseColor("#2F80ED") else Color.parseColor("#333333"))
        return view
    }
}
