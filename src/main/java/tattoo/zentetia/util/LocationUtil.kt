/*
 * Decides whether a point lies within a radius of the current location. It uses the haversine
 * great-circle distance on a spherical Earth of 6371 km, so radius must be given in kilometres.
 */
package tattoo.zentetia.util

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

import tattoo.zentetia.api.location.LocationResponse

object LocationUtil {

    fun areCoordinatesInsideArea(
            lat: Double,
            longitude: Double,
            currentLocation: LocationResponse,
            radius: Double
    ): Boolean {
        val R = 6371.0; // radius of the earth in km
        val latDistance = Math.toRadians(lat - currentLocation.latitude);
        val lonDistance = Math.toRadians(longitude - currentLocation.longitude);
        // a is the squared half-chord between the two points: 0 when they are identical and 1 when
        // they are antipodal. For example, points 1° of latitude apart give d ≈ 111.2 km.
        val a =
                sin(latDistance / 2).pow(2) +
                        sin(lonDistance / 2).pow(2) *
                        cos(Math.toRadians(lat)) * cos(Math.toRadians(currentLocation.latitude))

        val c = 2 * atan2(sqrt(a), sqrt(1 - a));
        val d = c * R  // distance in km

        // The comparison is strict, so a point exactly on the boundary counts as outside, and with
        // radius 0 every point does.
        return d < radius
    }

}
