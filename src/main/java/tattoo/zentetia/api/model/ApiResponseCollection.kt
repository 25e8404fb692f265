/*
 * Pairs a success flag with a single SketchCollection as message.
 */
package tattoo.zentetia.api.model

import tattoo.zentetia.model.SketchCollection

data class ApiResponseCollection(val success: Boolean, val message: SketchCollection) {

}
