package feature.diagnostics.esignal;

import java.util.Comparator;

/**
 * Orders the keys of IndexesGroup by plain text, case ignored; equal text falls back to case-sensitive order.
 */
class IndexesComparator implements Comparator<String> {
    final IndexesGroup group;

    IndexesComparator(IndexesGroup group) {
        this.group = group;
    }

    @Override
    public int compare(String a, String b) {
        int result = String.CASE_INSENSITIVE_ORDER.compare(a, b);
        return result != 0 ? result : a.compareTo(b);
    }
}
