/*
 * Flattens the tree of debug groups into one list for a RecyclerView. rows holds that list, and
 * the data observer rebuilds it on each notifyDataSetChanged, which a title tap triggers after
 * flipping the group's visibility. Every distinct row gets its own view type in types, and
 * onCreateViewHolder builds the view from that row.
 */
package app.ads

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The debug panel's list of groups: each group's title, and below it, while the group is visible,
 * its rows (a group inside a group likewise). A tap on a title opens or closes the group; a
 * read-only group stays open.
 */
class ItemAdapter(private val groups: Collection<*>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var rows = rows()
    /** One view type per row, so a row's view is only ever bound to that row. */
    private val types = ArrayList<Item>()

    /**
     * Only a full data-set change rebuilds rows; the narrower notify calls do not.
     */
    init {
        registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                rows = rows()
            }
        })
    }

    /**
     * Each entry of groups must be an ItemGroup. Example: A (open, holding x and a closed B
     * holding y) followed by a closed C gives A, x, B, C.
     */
    private fun rows(): List<Item> = ArrayList<Item>().also { out -> groups.toList().forEach { addRows(it as ItemGroup, out) } }

    private fun addRows(group: ItemGroup, out: MutableList<Item>) {
        out.add(group)
        if (group.isVisible) group.toList().forEach { if (it is ItemGroup) addRows(it, out) else out.add(it as Item) }
    }

    override fun getItemCount() = rows.size

    override fun getItemViewType(position: Int): Int {
        val row = rows[position]
        // Rows are compared by identity, and types only grows, so a row keeps its type for the
        // adapter's life.
        val type = types.indexOfFirst { it === row }
        return if (type >= 0) type else types.size.also { types.add(row) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val row = types[viewType]
        return object : RecyclerView.ViewHolder(if (row is ItemGroup) TextView(parent.context).apply { setTypeface(typeface, Typeface.BOLD) } else row.createView(parent)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = rows[position]
        val view = holder.itemView
        if (row is ItemGroup) {
            (view as TextView).text = row.title
            // The indent is 32 px per depth level: depth 2 indents 64.
            view.setPadding(32 * row.depth, 16, 0, 16)
            view.setOnClickListener {
                row.isVisible = !row.isVisible
                notifyDataSetChanged()
            }
            return
        }
        // The row's own click (the item's first constructor argument), unless its binding sets one.
        view.tag = row
        @Suppress("UNCHECKED_CAST")
        view.setOnClickListener((row.clickHandler as? (View) -> Unit)?.let { click -> View.OnClickListener { click(it) } })
        row.onBindView(view)
    }
}
