/*
 * Carries one userId, assigned once in init and named userId for Gson.
 */
package app.network.request;

import com.google.gson.annotations.SerializedName;

class UserIdRequest(userId: String) {
    @SerializedName("userId")
    private val userId: String

    init {
        this.userId = userId
    }
}
