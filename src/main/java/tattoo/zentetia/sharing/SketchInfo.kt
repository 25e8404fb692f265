/*
 * Immutable record tying a sketch's UUID to a tattoo id and optional collection title.
 */
package tattoo.zentetia.sharing

import java.util.UUID

data class SketchInfo(val uuid: UUID, val tattooId: Int, val collectionTitle: String?)
