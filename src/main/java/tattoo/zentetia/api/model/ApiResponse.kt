/*
 * Holds a success flag together with an untyped message payload.
 */
package tattoo.zentetia.api.model

data class ApiResponse(val success: Boolean, val message: Any) {

}
