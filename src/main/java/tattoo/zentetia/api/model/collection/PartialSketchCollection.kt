/*
 * Holds one page of SketchCollection items with its page number, total page count and next-page
 * link.
 */
package tattoo.zentetia.api.model.collection

import java.io.Serializable

import tattoo.zentetia.model.SketchCollection

data class PartialSketchCollection(
        val page: Int,
        val total_pages: Int,
        val next_page_link: String,
        val collections: List<SketchCollection>
) : Serializable
