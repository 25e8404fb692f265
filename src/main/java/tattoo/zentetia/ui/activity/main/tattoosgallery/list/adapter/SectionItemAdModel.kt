/*
 * Carries only the id that SectionItemAd uses for equality and its initial id.
 */
package tattoo.zentetia.ui.activity.main.tattoosgallery.list.adapter

class SectionItemAdModel(val id: Int) {
}
