package feature.formatter;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import jcolumn.PriceTextRenderer;

/**
 * Formats the numbers of price cells as the user formats them: prices grouped by thousands with
 * the renderer's digit count, sizes shortened with K and M (NumberFormats).
 */
public final class FormatUtils {

    private FormatUtils() {
    }

    /**
     * Writes the price that the renderer shows grouped by thousands ("1,234.50"), with the
     * renderer's digit count where it has one. Text that is not a number is left as it is.
     */
    public static void applyTo(PriceTextRenderer renderer) {
        BigDecimal value = parse(renderer.getText());
        if (value == null) {
            return;
        }
        int digits = renderer.digitCount() >= 0 ? renderer.digitCount() : Math.max(0, value.scale());
        DecimalFormat format = pattern("#,##0");
        format.setMinimumFractionDigits(digits);
        format.setMaximumFractionDigits(digits);
        renderer.setText(format.format(value));
    }

    /**
     * A size as a cell shows it: "15000" as "15K", "2000000" as "2M", sizes under 10,000 grouped
     * by thousands ("1,500"). Text that is not a number is returned as it is.
     */
    public static String format(String size) {
        BigDecimal value = parse(size);
        if (value == null) {
            return size;
        }
        double amount = value.doubleValue();
        if (Math.abs(amount) >= 1000000) {
            return pattern("#,##0.##").format(amount / 1000000) + NumberFormats.ALT_SUFFIX;
        }
        if (Math.abs(amount) >= 10000) {
            return pattern("#,##0.##").format(amount / 1000) + NumberFormats.SUFFIX;
        }
        return pattern("#,##0.##").format(amount);
    }

    private static BigDecimal parse(String text) {
        if (text == null) {
            return null;
        }
        try {
            return new BigDecimal(text.trim().replace(",", ""));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static DecimalFormat pattern(String pattern) {
        return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
    }
}
