/*
 * Supplies a base ViewModel that keeps weak references to a host activity and to a navigator of
 * the subclass's chosen type, and gathers Rx subscriptions so they all end in onCleared. Its
 * companion holds the blocking fetch. A short link is resolved first, the page is downloaded with
 * Jsoup, and the SIGI_STATE script's JSON is walked down to the item record, from which one
 * VideoInfo is built. loadVideoInfo wraps that fetch in an Observable, so nothing runs until a
 * subscriber arrives, and the result or error reaches that subscriber through the emitter.
 */
package app.base

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import com.jalronor.tikfans.model.VideoInfo
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.json.JSONObject
import org.jsoup.Jsoup
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.Proxy
import java.net.URL

abstract class VideoFetchViewModel<Navigator> : ViewModel() {
    /**
     * Once this container is disposed in onCleared, it disposes any disposable added later at
     * once, so late subscriptions do not keep running.
     */
    private val disposables = CompositeDisposable()

    /**
     * Held weakly so the ViewModel, which can outlive an activity across configuration changes,
     * does not keep the activity or navigator from being collected.
     */
    private var activityRef: WeakReference<FragmentActivity>? = null
    private var navigatorRef: WeakReference<Navigator>? = null

    /**
     * Reads return null once the referent is collected or cleared, and assigning null is ignored,
     * which keeps the earlier reference.
     */
    var activity: FragmentActivity?
        get() = activityRef?.get()
        set(value) {
            if (value != null) activityRef = WeakReference(value)
        }

    var navigator: Navigator?
        get() = navigatorRef?.get()
        set(value) {
            if (value != null) navigatorRef = WeakReference(value)
        }


    /**
     * Clears both references and disposes every tracked subscription, so no callback reaches a
     * view after the ViewModel is gone.
     */
    override fun onCleared() {
        super.onCleared()
        navigatorRef?.clear()
        activityRef?.clear()
        disposables.dispose()
    }

    /**
     * Null is skipped, so callers can pass a possibly absent subscription straight in.
     */
    fun addDisposable(disposable: Disposable?) {
        if (disposable != null) {
            disposables.add(disposable)
        }
    }

    fun setPlaceholder(loading: Boolean) {

    }

    companion object {
        // Resolves short links, then reads the video data from the page's SIGI_STATE JSON.
        fun fetchVideoInfo(
            link: String,
            isLoaded: Boolean,
            emitter: ObservableEmitter<VideoInfo?>
        ) {

            try {
                var url = link
                // A short link is opened once so the connection ends on the full video URL. The
                // query string, if any, is then cut off, so ".../video/123?lang=en" becomes
                // ".../video/123".
                if (link.contains("vt.tiktok.com")) {
                    val urlConnection =
                        URL(link).openConnection(Proxy.NO_PROXY) as HttpURLConnection
                    urlConnection.connectTimeout = 10000

                    try {
                        val responseCode = urlConnection.responseCode
                        if (responseCode == HttpURLConnection.HTTP_OK) {
                            urlConnection.instanceFollowRedirects = false
                            urlConnection.url?.let { it ->
                                val urlString = it.toString()
                                val indexOf = urlString.indexOf("?")
                                url = if (indexOf >= 0) urlString.substring(0, indexOf) else urlString
                            }


                        }

                    } catch (e: Exception) {
                        // If the connection fails, url becomes empty. The Jsoup request below then
                        // throws, and the outer catch turns that into tryOnError.
                        url = ""
                    } finally {
                        urlConnection.disconnect()
                    }
                }

                // The id is the last path segment, cut before any query, so
                // ".../video/123?lang=en" gives "123".
                val idVideo: String
                val indexOf = url.indexOf("?")
                if (url.contains("?")) {
                    idVideo = url.substring(url.lastIndexOf("/") + 1, indexOf)
                } else {
                    idVideo = url.substring(url.lastIndexOf("/") + 1)
                }
                // The page request is sent with these headers, which present it as coming from a
                // mobile Safari browser.
                val map: MutableMap<String, String> = HashMap()
                map["Connection"] = "keep-alive"
                map["Host"] = "www.tiktok.com"
                map["User-Agent"] =
                    "Mozilla/5.0 (iPhone; CPU iPhone OS 12_1_4 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Mobile/16D57 Version/12.0 Safari/604.1"
                // Jsoup throws on an error status or when the 10 second timeout passes, and either
                // case ends in the outer catch.
                val documentParseUrl = Jsoup.connect(url).headers(map).timeout(10000).get()
                // Without the SIGI_STATE element there is no data to read, so the emitter gets a
                // "Not found" error rather than an empty item.
                if (documentParseUrl.getElementById("SIGI_STATE") != null) {
                    val jsonData = documentParseUrl.getElementById("SIGI_STATE")!!.html()

                    // A missing key anywhere along this path throws JSONException, which is
                    // reported through tryOnError.
                    val itemStruct = JSONObject(jsonData)
                            .getJSONObject("SharingVideoModule")
                            .getJSONObject("videoData")
                            .getJSONObject("itemInfo")
                            .getJSONObject("itemStruct")
                    // isLoaded is passed through unchanged from the caller, and every other field
                    // comes from the parsed JSON or the resolved url.
                    val data: VideoInfo = VideoInfo(1).apply {
                        id = idVideo
                        setDesc(itemStruct.getString("desc"))
                        cover = itemStruct.getJSONObject("video").getString("cover")
                        setUrl(url)
                        uniqueId = itemStruct.getJSONObject("author").getString("uniqueId")
                        setDiggCount(itemStruct.getJSONObject("stats").getLong("diggCount"))
                        setPlayCount(itemStruct.getJSONObject("stats").getLong("playCount"))
                        this.isLoaded = isLoaded
                    }
                    // Emits exactly one item and then completes. Every failure path ends in
                    // tryOnError instead, which drops the error once the subscriber has disposed.
                    emitter.onNext(data)
                    emitter.onComplete()
                } else {
                    emitter.tryOnError(Exception("Not found"))
                }


            } catch (e: Exception) {
                emitter.tryOnError(e)
            }
        }
    }

    fun loadVideoInfo(
        url: String,
        isLoaded: Boolean,
    ): Observable<VideoInfo?> {
        // Each subscription calls fetchVideoInfo again on the subscribing thread. The call blocks
        // on network I/O, so callers subscribe on a background scheduler, because Android rejects
        // network calls on the main thread.
        return Observable.create { emitter ->
            fetchVideoInfo(url, isLoaded, emitter)
        }
    }


}
