package feature.diagnostics.esignal;

import java.util.Comparator;

/**
 * Orders the keys of ExchangesGroup by plain text, case ignored; equal text falls back to case-sensitive order.
 */
class ExchangesComparator implements Comparator<String> {
    final ExchangesGroup group;

    ExchangesComparator(ExchangesGroup group) {
        this.group = group;
    }

    @Override
    public int compare(String a, String b) {
        int result = String.CASE_INSENSITIVE_ORDER.compare(a, b);
        return result != 0 ? result : a.compareTo(b);
    }
}
