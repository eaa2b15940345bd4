/*
 * Reads and writes app settings, mostly through PrefsHelper so they persist. The two ad timing
 * values are the exception: they live only in fields of this object and start at 0 in each
 * process. Every boolean read except show_warning_dialog defaults to true when its key is absent,
 * so those switches stay on until a false is written. Setter and getter share nothing but the key
 * string, so renaming a key on one side only makes the getter fall back to its default.
 */
package app.config;

import app.prefs.PrefsHelper;

/**
 * Most values are stored under string keys through PrefsHelper.getInstance(). A setter and its getter must use the
 * same key and the same value type.
 */
object AppSettings {

    fun setShowWarningDialog(value: Boolean) {
        PrefsHelper.getInstance().putBoolean("show_warning_dialog", value)
    }

    fun setSkipTime(value: Long) {
        PrefsHelper.getInstance().putLong("skip_time", value)

    }


    /**
     * Held only in memory. setInterstitialTime and getInterstitialTime never touch PrefsHelper, so
     * the value is lost when the process ends.
     */
    private var interstitialTime: Long = 0L
    private var appOpenTime: Long = 0L

    fun setApiKey(value: String) {
        PrefsHelper.getInstance().putString("api_key", value)
    }



    fun setAppOpenTime(time: Long, ) {
        this.appOpenTime = time
    }

    fun setInterstitialTime(time: Long) {
        this.interstitialTime = time
    }



    fun setCountDownTime(value: Long) {
        PrefsHelper.getInstance().putLong("count_down_time", value)
    }




    fun setFreeCoinsReward(value: Long) {
        PrefsHelper.getInstance().putLong("free_coins_reward", value)
    }
    fun setAppOpenResume(value: Boolean) {
        PrefsHelper.getInstance().putBoolean("appopen_resume", value)
    }

    fun setBannerEnabled(value: Boolean) {
        PrefsHelper.getInstance().putBoolean("banner", value)
    }

    fun setInterAddEnabled(value: Boolean) {
        PrefsHelper.getInstance().putBoolean("inter_add", value)
    }

    fun setInterFollowEnabled(value: Boolean) {
        PrefsHelper.getInstance().putBoolean("inter_follow", value)
    }

    fun setInterSplashEnabled(value: Boolean) {
        PrefsHelper.getInstance().putBoolean("inter_splash", value)
    }

    fun setNativeExitEnabled(value: Boolean) {
        PrefsHelper.getInstance().putBoolean("native_exit", value)
    }

    fun setNativeHomeEnabled(value: Boolean) {
        PrefsHelper.getInstance().putBoolean("native_home", value)
    }

    fun setNativeLanguageEnabled(value: Boolean) {
        PrefsHelper.getInstance().putBoolean("native_language", value)
    }

    fun getAppOpenTime(): Long {
        return appOpenTime
    }

    fun getInterstitialTime(): Long {
        return interstitialTime
    }



    /**
     * Returns 10000 when count_down_time was never written.
     */
    fun getCountDownTime(): Long {
        return PrefsHelper.getInstance().getLong("count_down_time", 10000)
    }



    fun isAppOpenResume(): Boolean {
        return PrefsHelper.getInstance().getBoolean("appopen_resume", true)
    }

    fun isBannerEnabled(): Boolean {
        return PrefsHelper.getInstance().getBoolean("banner", true)

    }


    fun isInterAddEnabled(): Boolean {
        return PrefsHelper.getInstance().getBoolean("inter_add", true)
    }


    fun isInterFollowEnabled(): Boolean {
        return PrefsHelper.getInstance().getBoolean("inter_follow", true)
    }



    fun isNativeExitEnabled(): Boolean {
        return PrefsHelper.getInstance().getBoolean("native_exit", true)
    }



    fun isNativeHomeEnabled(): Boolean {
        return PrefsHelper.getInstance().getBoolean("native_home", true)
    }



    fun isNativeLanguageEnabled(): Boolean {
        return PrefsHelper.getInstance().getBoolean("native_language", true)
    }



    /**
     * Uses the one-argument getBoolean, so the value for a missing key is decided by PrefsHelper,
     * not here.
     */
    fun isShowWarningDialog(): Boolean {
        return PrefsHelper.getInstance().getBoolean("show_warning_dialog")
    }

    /**
     * A missing key and a stored 0 both yield 60, so callers never receive 0; for example, a
     * stored 30 returns 30.
     */
    fun getSkipTime(): Long {
        var time = PrefsHelper.getInstance().getLong("skip_time", 60)
        if (time.toInt() == 0) {
            time = 60
        }
        return time
    }

    /**
     * No setter in this object writes vip_reduce, so the result is what another writer stored, or
     * 10.
     */
    fun getVipReduce(): Long {
        return PrefsHelper.getInstance().getLong("vip_reduce", 10)
    }


}
