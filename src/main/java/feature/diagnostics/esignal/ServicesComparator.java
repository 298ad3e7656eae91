package feature.diagnostics.esignal;

import java.util.Comparator;

/**
 * Orders the keys of ServicesGroup by plain text, case ignored; equal text falls back to case-sensitive order.
 */
class ServicesComparator implements Comparator<String> {
    final ServicesGroup group;

    ServicesComparator(ServicesGroup group) {
        this.group = group;
    }

    @Override
    public int compare(String a, String b) {
        int result = String.CASE_INSENSITIVE_ORDER.compare(a, b);
        return result != 0 ? result : a.compareTo(b);
    }
}
