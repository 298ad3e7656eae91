package jcolumn.sort;

import java.util.Comparator;

/**
 * A comparator whose order can be replaced: it compares with the comparator set last, or with
 * the root one given at construction while none is set.
 */
public class ConfigurableComparator<T> implements Comparator<T> {

    private final Comparator<T> root;
    private Comparator<T> comparator;

    public ConfigurableComparator(Comparator<T> root) {
        this.root = root;
    }

    public void setComparator(Comparator<T> comparator) {
        this.comparator = comparator;
    }

    /** Sorts with the comparator the factory makes for the spec; a null factory clears it. */
    public ConfigurableComparator<T> withSorter(SortSpec spec, ComparatorFactory factory) {
        setComparator(factory == null ? null : factory.create(spec));
        return this;
    }

    @Override
    public int compare(T a, T b) {
        Comparator<T> current = comparator != null ? comparator : root;
        return current == null ? 0 : current.compare(a, b);
    }
}
