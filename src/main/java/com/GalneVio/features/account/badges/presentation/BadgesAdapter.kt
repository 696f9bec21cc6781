/*
 * Fills a ListView from one mixed list: String entries become header rows, and every other entry
 * is cast to BadgeResponse and drawn as a badge row. The view type picks the layout, so a recycled
 * view always comes from the same layout as the row being drawn.
 */
package com.GalneVio.features.account.badges.presentation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.BSIN2NSavings17749.R
import unnamed.BadgeResponse

/**
 * The rewards badges list: a String is a section header ("Earned", "Available"), a BadgeResponse a
 * badge row with its name, description and, once earned, the date.
 */
class BadgesAdapter(private val items: ArrayList<Any>, private val context: Context) : BaseAdapter() {

    override fun getCount() = items.size

    override fun getItem(position: Int) = items[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getViewTypeCount() = 2

    /**
     * 0 marks headers and 1 marks badges; both values must stay below the 2 that getViewTypeCount
     * returns.
     */
    override fun getItemViewType(position: Int) = if (items[position] is String) 0 else 1

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = items[position]
        val inflater = LayoutInflater.from(context)
        if (item is String) {
            val view = convertView ?: inflater.inflate(R.layout.listitem_badge_header, parent, false)
            (view as TextView).text = item
            return view
        }
        val badge = item as BadgeResponse
        val view = convertView ?: inflater.inflate(R.layout.listitem_badge, parent, false)
        view.findViewById<TextView>(R.id.badgeName).text = badge.name
        view.findViewById<TextView>(R.id.badgeDescription).text = badge.description
        // An unearned badge sets empty text so that a recycled row drops an earlier badge's date.
        // An earned date keeps only the text before its first 'T', or all of it when there is no
        // 'T'.
        view.findViewById<TextView>(R.id.badgeEarnedDate).text = if (badge.isEarned) badge.earnedDate.substringBefore('T') else ""
        return view
    }
}
