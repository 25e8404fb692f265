/*
 * Holds a location lookup result; any non-null error marks it unsuccessful.
 */
package tattoo.zentetia.api.location

data class LocationResponse(
        val latitude: Double,
        val longitude: Double,
        val regionName: String,
        val error: Any?
) {

    val isSuccess: Boolean get() = error == null
}
