package feature.diagnostics.esignal;

import java.util.Comparator;

/**
 * Orders the keys of Level1Group by plain text, case ignored; equal text falls back to case-sensitive order.
 */
class Level1Comparator implements Comparator<String> {
    final Level1Group group;

    Level1Comparator(Level1Group group) {
        this.group = group;
    }

    @Override
    public int compare(String a, String b) {
        int result = String.CASE_INSENSITIVE_ORDER.compare(a, b);
        return result != 0 ? result : a.compareTo(b);
    }
}
