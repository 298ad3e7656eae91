package feature.pb.data;

import java.util.ArrayList;
import java.util.List;

import jutils.Log;

import scanner.Contract;
import scanner.filter.ComboField;
import scanner.filter.ComboValue;

/**
 * How the backtesting tool writes scanner values: list selections and conid-exchange specs.
 */
final class ScanUtils {
    /** Separates the selected values of a list, e.g. "A|B". */
    static final String LIST_SEPARATOR = "|";

    private ScanUtils() {
    }

    /**
     * The value that a list selection sends: the value's code, or for the synthetic all value the
     * codes of all the other values, joined by "|".
     */
    static String getListValue(ComboField field, ComboValue value) {
        if (!value.isSyntheticAll()) {
            return value.getCode();
        }
        List<String> codes = new ArrayList<String>();
        for (ComboValue other : field.getValues()) {
            if (!other.isSyntheticAll()) {
                codes.add(other.getCode());
            }
        }
        return Log.join(LIST_SEPARATOR, codes);
    }

    /** The separator of a "conid@exchange" spec, as a regular expression. */
    static String getConidExchangeSeparator() {
        return "@";
    }

    /** A row without a contract: the scan puts such rows before the contracts it found. */
    static boolean isMarkerRow(Contract row) {
        return row != null && row.conid() <= 0;
    }

    /** A marker row whose text is the model's next sync date. */
    static boolean isSyncDateRow(Contract row) {
        return isMarkerRow(row) && Log.isNotEmpty(row.getText());
    }
}
