/*
 * One banner row of a RecyclerView. The constructor connects taps on the banner image and on the
 * close icon to an ImageBannerListener once for each holder. bind only reloads the image through
 * Glide, so a recycled holder keeps the listeners it was built with.
 */
package tattoo.zentetia.ui.activity.main.tattoosgallery.list.adapternative

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import tattoo.zentetia.R
import tattoo.zentetia.model.Banner

class BannerViewHolder(itemView: View, listener: ImageBannerListener, val context: Context) : RecyclerView.ViewHolder(itemView) {

    private val backgroundImage: ImageView = itemView.findViewById(R.id.banner_image)
    private val closeBanner: ImageView = itemView.findViewById(R.id.close_banner)

    init {
        // Neither callback receives the banner or its position, so the holder forwards only the
        // fact that a tap happened.
        backgroundImage.setOnClickListener {
            listener.onBannerClick()
        }
        closeBanner.setOnClickListener {
            listener.onCloseClick()
        }
    }

    fun bind(banner: Banner) {
        // The loader drawable shows while the image loads, and dontAnimate turns off the
        // transition when the real image replaces it.
        Glide.with(context).load(banner.backgroundImage).apply(
                RequestOptions()
                        .placeholder(R.drawable.loader)
                        .dontAnimate()
        ).into(backgroundImage)
    }
}
