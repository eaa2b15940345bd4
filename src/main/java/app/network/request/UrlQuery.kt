/*
 * Holds a url that Gson writes under the JSON name url.
 */
package app.network.request;

import com.google.gson.annotations.SerializedName;

class UrlQuery(
    @SerializedName("url") private var url: String
)
