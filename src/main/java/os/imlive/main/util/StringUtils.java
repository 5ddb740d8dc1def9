/*
 * Text formatting helpers for amounts.
 */
package os.imlive.main.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class StringUtils {

    private StringUtils() {
    }

    /** An amount in fen (cents) as yuan without trailing zeros: 600 gives "6", 650 "6.5", 1 "0.01". */
    public static String getMoney(long fen) {
        return BigDecimal.valueOf(fen).divide(BigDecimal.valueOf(100), 2, RoundingMode.DOWN)
                .stripTrailingZeros().toPlainString();
    }

    /** Same as getMoney(long) for an amount sent as text; text that is not a number is returned as is. */
    public static String getMoney(String fen) {
        if (TextUtils.isEmpty(fen)) {
            return "0";
        }
        try {
            return new BigDecimal(fen.trim()).divide(BigDecimal.valueOf(100), 2, RoundingMode.DOWN)
                    .stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return fen;
        }
    }
}
