/*
 * Turns coin counts into display text. formatCompact shortens a Long to a brief number with a
 * k-to-E suffix, and formatCoin groups digits by thousands using the locale's separator.
 */
package app.config;

import java.text.DecimalFormat;
import java.util.NavigableMap;
import java.util.TreeMap;

object CoinFormatter {

    /**
     * Formats a number into a compact form with k/M/G/T/P/E suffixes.
     */
    fun formatCompact(value: Long): String {
        val suffixes: NavigableMap<Long, String> = TreeMap()
        suffixes[1000L] = "k"
        suffixes[1000000L] = "M"
        suffixes[1000000000L] = "G"
        suffixes[1000000000000L] = "T"
        suffixes[1000000000000000L] = "P"
        suffixes[1000000000000000000L] = "E"

        // Negating MIN_VALUE would overflow, so it is shifted by one first.
        if (value == Long.MIN_VALUE) return formatCompact(Long.MIN_VALUE + 1)
        if (value < 0) return "-" + formatCompact(-value)
        if (value < 1000) return java.lang.Long.toString(value)

        val e = suffixes.floorEntry(value)
        val divideBy = e.key
        val suffix = e.value

        // Counts tenths of the unit, cut rather than rounded. 1999 gives "1.9k", 2000 gives "2k",
        // and 12000 gives 120 and so "12k", because only values under ten units keep a decimal.
        val truncated = value / (divideBy / 10)
        val hasDecimal = truncated < 100 && truncated / 10.0 != (truncated / 10).toDouble()

        return if (hasDecimal) (truncated / 10.0).toString() + suffix else (truncated / 10).toString() + suffix
    }

    fun formatCoin(coin: Any): String {
        val formatter = DecimalFormat("#,###,###")
        return formatter.format(coin)
    }
}
