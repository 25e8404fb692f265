/*
 * Holds two Sketch values as one sectionable FlexibleAdapter item under a HeaderItem, using the
 * item_sketch layout. The header comes from the constructor and can be replaced through setHeader,
 * while getHeader returns it as non-null. Equality is by identity, so two items holding the same
 * sketches and header are still distinct. View holder creation is left to the base class, and the
 * holder keeps no view references.
 */
package tattoo.zentetia.ui.activity.main.tattoosgallery.list.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractSectionableItem
import eu.davidea.flexibleadapter.items.IFlexible

import tattoo.zentetia.R
import tattoo.zentetia.model.Sketch

class SectionItemKt(headerItem: HeaderItem, sketch_first: Sketch, sketch_second: Sketch) : AbstractSectionableItem<SectionItemKt.ViewHolder, HeaderItem>(headerItem) {

    /**
     * Both sketches are nullable vars, although the constructor requires non-null values.
     */
    var sketch_first: Sketch? = sketch_first
    var sketch_second: Sketch? = sketch_second
    /**
     * Starts with the constructor's header and is replaced by setHeader.
     */
    var headerItem: HeaderItem? = headerItem


    override fun getHeader(): HeaderItem {
        if (headerItem == null) {

        }
            // Throws NullPointerException if setHeader was called with null.
            return headerItem!!
    }

    override fun setHeader(header: HeaderItem?) {
        this.headerItem = header
    }

    override fun equals(other: Any?): Boolean {
        // Reference identity only: no sketch or header fields are compared.
        return other === this
    }

    override fun getLayoutRes(): Int = R.layout.item_sketch

    override fun bindViewHolder(adapter: FlexibleAdapter<out IFlexible<*>>?, holder: ViewHolder?, position: Int, payloads: MutableList<Any>?) {

    }

    override fun createViewHolder(adapter: FlexibleAdapter<out IFlexible<*>>?, inflater: LayoutInflater?, parent: ViewGroup?): ViewHolder {
        val view = super.createViewHolder(adapter, inflater, parent)

        return view
    }

    /**
     * Plain RecyclerView holder with no cached child views, so binding has no views at hand.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }
}
