/*
 * Carries one unique id, copied in init, that Gson names uniqueId.
 */
package app.network.request;

import com.google.gson.annotations.SerializedName;

class UniqueIdRequest(uniqueId: String) {
    @SerializedName("uniqueId")
    private var uniqueId: String? = null

    init {
        this.uniqueId = uniqueId
    }
}
