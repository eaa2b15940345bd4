/*
 * Holds a uniqueId value for Gson under the same JSON name.
 */
package app.network.request;

import com.google.gson.annotations.SerializedName;

class UniqueIdQuery(
    @SerializedName("uniqueId") private val uniqueId: String
)
