/*
 * Shows a native express ad as an item under a HeaderItem in a sectioned FlexibleAdapter list.
 * createViewHolder inflates the ad layout and resets the item's id from its model. bindViewHolder
 * writes that id into the holder's label and clears the holder's "loaded" tag. It then attaches an
 * AdListener and requests a new ad; when the ad loads, the listener sets loadedAd and puts the tag
 * back. Two items are equal when their models carry the same id.
 */
package tattoo.zentetia.ui.activity.main.tattoosgallery.list.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.NativeExpressAdView

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractSectionableItem
import eu.davidea.viewholders.FlexibleViewHolder

import tattoo.zentetia.R

class SectionItemAd(private val header: HeaderItem, private val sectionItemAd: SectionItemAdModel)
    : AbstractSectionableItem<SectionItemAd.ViewHolder, HeaderItem>(header) {


    /**
     * Starts at -1, is set from the model in init, and can later be changed by setId; hashCode
     * returns this field.
     */
    private var id = -1

    init {
        id = sectionItemAd.id
    }

    override fun getHeader(): HeaderItem {
        return header
    }

    fun getSectionItemAd(): SectionItemAdModel {
        return sectionItemAd
    }

    fun getId(): Int = id

    fun setId(id: Int) {
        this.id = id
    }

    override fun equals(other: Any?): Boolean {
        // Compares the models' ids rather than the id fields, so items stay equal after setId
        // changes one of them.
        if (other is SectionItemAd) {
            val inItem = other
            return this.sectionItemAd.id == inItem.sectionItemAd.id
        }
        return false
    }

    override fun getLayoutRes(): Int {
        return R.layout.sketch_recyclerviewitem_native_ad
    }

    override fun createViewHolder(adapter: FlexibleAdapter<*>?, inflater: LayoutInflater?, parent: ViewGroup?): ViewHolder {
        val view = inflater!!.inflate(layoutRes, parent, false)
        // Re-syncs id with the model, so a value set through setId lasts only until the next view
        // holder is created.
        id = sectionItemAd.id
        return ViewHolder(view, adapter!!)
    }

    /**
     * Set to true by the AdListener attached in bindViewHolder once an ad finishes loading.
     */
    private var loadedAd = false

    override fun bindViewHolder(adapter: FlexibleAdapter<*>?, holder: ViewHolder?, position: Int, payloads: MutableList<Any>?) {

        Log.d("SECTION ITEM POSITION", "$position")
        Log.d("SECTION ITEM", "Ads prev id = $id ,myid=${sectionItemAd.id}")

        // For example, a label "Ad,ID = 3" bound with id 5 becomes "Ad,ID = 5", and a label
        // without the marker gets ",ID = 5" appended.
        if (holder != null) {
            // Replaces any earlier ID suffix on the text the holder already shows.
            holder.textView?.text = (holder.textView!!.text.toString().substringBefore(",ID = ") + ",ID = " + id)
        }

        // The "loaded" tag marks a holder whose previous ad finished loading
        if (holder?.textView?.tag != null && holder.textView!!.tag == "loaded") {
            // The new request on a reused holder replaces the previous ad; the tag is set again when it loads.
            holder.textView!!.tag = null
        }

        // Each bind sets a new listener on the holder's ad view, replacing the one from any
        // earlier bind.
        holder?.nativeExpressAdView?.adListener = (object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                loadedAd = true
                holder?.textView?.tag = "loaded"
            }
        })

        // A fresh ad request is made on every bind, including rebinds of the same item.
        holder?.nativeExpressAdView?.loadAd(AdRequest.Builder().build())
    }

    /**
     * Looks up the label and the ad view once in init; each cast throws if its view is missing or
     * has another type.
     */
    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        internal var textView: TextView? = null
        internal var nativeExpressAdView: NativeExpressAdView? = null

        init {
            textView = view.findViewById(R.id.text) as TextView
            nativeExpressAdView = view.findViewById(R.id.ads_view) as NativeExpressAdView
        }

    }

    override fun hashCode(): Int {
        return id
    }
}
