package app.config;

import e.c.a.a.e_2;

/**
 * Most values are stored under string keys through e_2.e(). A setter and its getter must use the
 * same key and the same value type.
 */
object AppSettings {

    fun setShowWarningDialog(value: Boolean) {
        e_2.e().q("show_warning_dialog", value)
    }

    fun setSkipTime(value: Long) {
        e_2.e().l("skip_time", value)

    }


    /**
     * These two live only in memory, so they go back to 0 each time the process starts, unlike the
     * stored settings.
     */
    private var interstitialTime: Long = 0L
    private var appOpenTime: Long = 0L

    fun setApiKey(value: String) {
        e_2.e().o("api_key", value)
    }



    fun setAppOpenTime(time: Long, ) {
        this.appOpenTime = time
    }

    fun setInterstitialTime(time: Long) {
        this.interstitialTime = time
    }



    fun setCountDownTime(value: Long) {
        e_2.e().l("count_down_time", value)
    }




    fun setFreeCoinsReward(value: Long) {
        e_2.e().l("free_coins_reward", value)
    }
    fun setAppOpenResume(value: Boolean) {
        e_2.e().q("appopen_resume", value)
    }

    fun setBannerEnabled(value: Boolean) {
        e_2.e().q("banner", value)
    }

    fun setInterAddEnabled(value: Boolean) {
        e_2.e().q("inter_add", value)
    }

    fun setInterFollowEnabled(value: Boolean) {
        e_2.e().q("inter_follow", value)
    }

    fun setInterSplashEnabled(value: Boolean) {
        e_2.e().q("inter_splash", value)
    }

    fun setNativeExitEnabled(value: Boolean) {
        e_2.e().q("native_exit", value)
    }

    fun setNativeHomeEnabled(value: Boolean) {
        e_2.e().q("native_home", value)
    }

    fun setNativeLanguageEnabled(value: Boolean) {
        e_2.e().q("native_language", value)
    }

    fun getAppOpenTime(): Long {
        return appOpenTime
    }

    fun getInterstitialTime(): Long {
        return interstitialTime
    }



    fun getCountDownTime(): Long {
        // Falls back to 10000 when nothing has been stored yet.
        return e_2.e().h("count_down_time", 10000)
    }



    fun isAppOpenResume(): Boolean {
        // The ad flags default to true, so each placement stays on until it is turned off
        // explicitly.
        return e_2.e().d("appopen_resume", true)
    }

    fun isBannerEnabled(): Boolean {
        return e_2.e().d("banner", true)

    }


    fun isInterAddEnabled(): Boolean {
        return e_2.e().d("inter_add", true)
    }


    fun isInterFollowEnabled(): Boolean {
        return e_2.e().d("inter_follow", true)
    }



    fun isNativeExitEnabled(): Boolean {
        return e_2.e().d("native_exit", true)
    }



    fun isNativeHomeEnabled(): Boolean {
        return e_2.e().d("native_home", true)
    }



    fun isNativeLanguageEnabled(): Boolean {
        return e_2.e().d("native_language", true)
    }



    fun isShowWarningDialog(): Boolean {
        return e_2.e().c("show_warning_dialog")
    }

    fun getSkipTime(): Long {
        // A missing value and a stored 0 both give 60, so 0 can never switch the wait off.
        var time = e_2.e().h("skip_time", 60)
        if (time.toInt() == 0) {
            time = 60
        }
        return time
    }

    fun getVipReduce(): Long {
        // Has no setter here. The default is 10 when no value has been stored.
        return e_2.e().h("vip_reduce", 10)
    }


}
