/*
 * Adapter for the share list. It mixes a preview row with share-option rows and picks each row's
 * layout from the item's ShareItemType. The sharingMode fixed at construction decides how the
 * preview is drawn. Clicks on option rows pass the tapped view model to the callback. The data
 * list can only be replaced whole, through setShareOptions.
 */
package tattoo.zentetia.sharing

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import jp.wasabeef.glide.transformations.BlurTransformation

import tattoo.zentetia.R
import tattoo.zentetia.sharing.viewmodel.ShareItemViewModel

class ShareOptionsAdapter(val onShareClickListener: (ShareItemViewModel) -> Unit, val sharingMode: SharingMode)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts empty, so the list shows nothing until setShareOptions is called.
     */
    private var shareOptions = emptyList<ShareItemViewModel>()

    /**
     * Swaps in the list as given and redraws every row, because no finer change notification is
     * sent.
     */
    fun setShareOptions(shareOptions: List<ShareItemViewModel>) {
        this.shareOptions = shareOptions
        notifyDataSetChanged()
    }

    /**
     * These view type values are the ones onCreateViewHolder and onBindViewHolder switch on.
     */
    override fun getItemViewType(position: Int): Int {
        return when (shareOptions[position].itemType) {
            ShareItemType.PREVIEW -> SHARE_PREVIEW_VIEW_TYPE
            ShareItemType.SHARE_OPTION -> SHARE_OPTION_VIEW_TYPE
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            SHARE_PREVIEW_VIEW_TYPE -> {
                val view = inflater.inflate(R.layout.item_share_preview, parent, false)
                SharePreviewViewHolder(view)
            }
            SHARE_OPTION_VIEW_TYPE -> {
                val view = inflater.inflate(R.layout.item_share_option, parent, false)
                ShareOptionViewHolder(view)
            }
            else -> {
                // Only reachable if a view type is returned that has no layout here.
                throw IllegalStateException("Unknown ViewType: $viewType")
            }
        }
    }

    override fun getItemCount(): Int {
        return shareOptions.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val shareItem = shareOptions[position]
        // Uses the same view type as onCreateViewHolder chose for this position, so each cast
        // matches the holder's class.
        val itemType = getItemViewType(position)
        when (itemType) {
            SHARE_PREVIEW_VIEW_TYPE -> {
                (holder as SharePreviewViewHolder).bindView(shareItem)
            }
            SHARE_OPTION_VIEW_TYPE -> {
                (holder as ShareOptionViewHolder).bindView(shareItem)
            }
        }

    }

    inner class ShareOptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val shareOptionIcon: ImageView = itemView.findViewById(R.id.shareOptionIcon)
        private val shareOptionNameView: TextView = itemView.findViewById(R.id.shareOptionName)

        init {
            // The position is read when the click happens, not when the holder is made, so a
            // recycled holder reports the item it currently shows.
            itemView.setOnClickListener { onShareClickListener(shareOptions[adapterPosition]) }
        }

        fun bindView(shareItem: ShareItemViewModel) {
            // A null icon id leaves the image view unchanged.
            shareItem.shareOptionItemResId?.let { shareOptionIcon.setImageResource(it) }

            shareOptionNameView.text = shareItem.shareOptionName
        }
    }

    inner class SharePreviewViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val shareImage: ImageView = itemView.findViewById(R.id.shareImagePreview)
        private val background: ImageView = itemView.findViewById(R.id.shareImagePreviewBackground)

        fun bindView(shareItem: ShareItemViewModel) {
            // Preview rows handle only the mode-specific image; name and icon fields are not used
            // here.
            when (sharingMode) {
                SharingMode.SKETCH_PREVIEW -> {
                    Glide.with(itemView.context)
                            .load(shareItem.previewImageUrl)
                            .into(shareImage)
                }
                // The result bitmap is drawn twice: Glide puts a copy blurred with radius 40 into
                // the background, and the sharp bitmap is set directly in front of it.
                SharingMode.RESULT -> {
                    val resultImage = shareItem.sharingResultImage

                    Glide.with(itemView.context)
                            .load(resultImage)
                            .apply(RequestOptions.bitmapTransform(BlurTransformation(40)))
                            .into(background)
                    shareImage.setImageBitmap(resultImage)
                }
            }

        }
    }

    companion object {
        /**
         * Values only need to differ from each other, because they are only compared inside this
         * adapter.
         */
        const val SHARE_PREVIEW_VIEW_TYPE = 0
        const val SHARE_OPTION_VIEW_TYPE = 1
    }
}
