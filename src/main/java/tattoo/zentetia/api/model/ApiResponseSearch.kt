/*
 * Pairs a success flag with a list of Sketch items as message.
 */
package tattoo.zentetia.api.model

import tattoo.zentetia.model.Sketch

data class ApiResponseSearch(val success: Boolean, val message: List<Sketch>) {

}
