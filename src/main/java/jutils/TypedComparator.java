package jutils;

import java.util.Comparator;

/**
 * A comparator to perform ordered comparison of two instances of the same data type. The two objects passed to compare() must be of the same data type. If they are of different
 * types or any of them is null the comparator defined using <code>TypedComparator(Class, Comparator)</code> is used instead or by default when only the type is given.
 *
 */
public abstract class TypedComparator< TData> implements Comparator< Object> {
    private final Class< TData> dataType;
    /**
     * Handles any pair where an item is null or of another type.
     */
    private Comparator delegate;

    public final Comparator getDelegate() {
        return delegate;
    }

    /**
     * @param dataType not null. all compare calls will check the data types of the passed in items to see if they match the desired type.
     */
    public TypedComparator( Class< TData> dataType) {
        this( dataType, ( null));
        // The adapter refers to this, so it can only be created after the delegating constructor
        // returns.
        delegate = createAdapter();
    }

    /**
     * @param dataType not null. all compare calls will check the data types of the passed in items to see if they match the desired type.
     * @param delegate to handle non-matching types and null items passed into <code>compare()</code>
     */
    public TypedComparator(Class< TData> dataType, Comparator delegate) {
        this.dataType = dataType;
        this.delegate = delegate;
    }

    /**
     * Compares its two arguments for order. Returns a negative integer, zero, or a
     * positive integer as the first argument is less than, equal to, or greater than the second.
     *
     * @param o1 argument 1
     * @param o2 argument 2
     * @return negative, zero or positive
     */
    @Override
    public final int compare(final Object o1, final Object o2) {
        int nullCount = 0;

        for (Object obj : new Object[] {o1, o2}) {
            // Subclasses of dataType count as matching. Both null and mismatched values are
            // counted.
            if (obj == null || !dataType.isAssignableFrom( obj.getClass() ) )
            {
                ++nullCount;
            }
        }

        // A single null or mismatch sends both arguments to the delegate. With the default
        // adapter, compareValues receives null in place of each mismatched value, so
        // implementations must accept null.
        return nullCount != 0 ? delegate.compare(o1, o2) : compareValues( (TData) o1, (TData) o2);
    }

    /**
     * Compares its two arguments for order. Returns a negative integer, zero, or a
     * positive integer as the first argument is less than, equal to, or greater than the second.
     *
     * @param o1 argument 1
     * @param o2 argument 2
     * @return negative, zero or positive
     * @see #compare(Object, Object) for null/mismatch definition
     */
    protected abstract int compareValues( TData o1, TData o2);

    /**
     * Creates an adapter that proxies calls made to <code>compare()</code> down to the containing type comparator.
     * The adapter will call compareValues() on this class passing in null for each instance that is null or of a mismatching type.
     *
     * @return safe proxied comparator
     */
    @SuppressWarnings("unchecked")
    protected final Comparator createAdapter() {
        return new NullingComparator(this);
    }

    
    /**
     * Gives NullingComparator access to the private dataType.
     */
    static Class dataTypeOf(TypedComparator aThis) {
        return aThis.dataType;
    }
}
