/*
 * Area definition read through Gson: a centre point, a radius and a string-keyed config map, with
 * the JSON key desc filling description.
 */
package tattoo.zentetia.util

import com.google.gson.annotations.SerializedName

data class LocationBasedConfig(
        @SerializedName("desc")
        val description: String,
        val latitude: Double,
        val longitude: Double,
        val radius: Double,
        val config: Map<String, Any>
)
