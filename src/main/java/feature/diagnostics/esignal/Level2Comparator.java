package feature.diagnostics.esignal;

import java.util.Comparator;

/**
 * Orders the keys of Level2ExchangeGroup by plain text, case ignored; equal text falls back to case-sensitive order.
 */
class Level2Comparator implements Comparator<String> {
    final Level2ExchangeGroup group;

    Level2Comparator(Level2ExchangeGroup group) {
        this.group = group;
    }

    @Override
    public int compare(String a, String b) {
        int result = String.CASE_INSENSITIVE_ORDER.compare(a, b);
        return result != 0 ? result : a.compareTo(b);
    }
}
