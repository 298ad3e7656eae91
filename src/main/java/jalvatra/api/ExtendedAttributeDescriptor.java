package jalvatra.api;

import com.ib.jolt.util.DontObfuscate;

/**
 * Descriptor class for extended attributes (EAs). Defines an attribute name and return type.
 *
 * @param <T> return type of attribute, e.g. String, Double, etc.
 */
@DontObfuscate
public class ExtendedAttributeDescriptor<T> implements Comparable<T> {

    private String name;
    private Class<T> valueType;

    /**
     * Constructor
     *
     * @param name      name of extended attribute
     * @param valueType class type of the values for the extended attribute
     * @throws IllegalArgumentException if either argument is null
     */
    public ExtendedAttributeDescriptor(String name, Class<T> valueType) {
        // Both are checked here so that hashCode, equals and compareTo can use name without null
        // checks.
        if (name == null) {
            throw new IllegalArgumentException("null EA name");
        }
        if (valueType == null) {
            throw new IllegalArgumentException("null EA type");
        }
        this.name = name;
        this.valueType = valueType;
    }

    /**
     * Accessor for name
     *
     * @return name of extended attribute
     */
    public String getName() {
        return name;
    }

    /**
     * Accessor for value type
     *
     * @return value type of extended attribute
     */
    public Class<T> getValueType() {
        return valueType;
    }

    /**
     * Equality computed on same name.
     *
     * @return hash of name
     */
    @Override
    public int hashCode() {
        // Hashes the name only, matching equals. Same-named descriptors with different value types
        // share a hash.
        return name.hashCode();
    }

    /**
     * Equality computed on same name and of correct type.
     *
     * @return true if the passed object is a descriptors with the same name
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof ExtendedAttributeDescriptor)) {
            return false;
        }

        // Only the name is compared. Two descriptors with the same name but different value types
        // are equal.
        return (((ExtendedAttributeDescriptor<?>) obj).name.equals(name));
    }

    /**
     * Compare on name
     *
     * @param other other object
     * @return sort order
     */
    @Override
    public int compareTo(final Object other) {
        // A non-descriptor argument throws ClassCastException, and null throws
        // NullPointerException.
        final ExtendedAttributeDescriptor<?> oa = (ExtendedAttributeDescriptor<?>) other;
        return name.compareTo(oa.name);
    }

    /**
     * Cast a wildcard Extended Attribute Descriptor (e.g. ExtendedAttributeDescriptor<?>) to a typed one (e.g. ExtendedAttributeDescriptor<String>).
     * The same instance is returned, unless its value type differs from the specified value type.
     *
     * @param inputDesc       descriptor to cast
     * @param stringValueType expected value type class
     * @return the input descriptor if its value type is stringValueType, null if inputDesc is null or the type doesn't match.
     */
    public static <T> ExtendedAttributeDescriptor<T> cast(ExtendedAttributeDescriptor<?> inputDesc, Class<T> stringValueType) {
        // Class objects are compared by identity, so a subtype does not match. A descriptor of
        // Integer cast to Number gives null. The unchecked cast follows this check.
        return (inputDesc == null || inputDesc.getValueType() != stringValueType) ? null : (ExtendedAttributeDescriptor<T>) inputDesc;
    }

    @Override
    public String toString() {
        return name;
    }

    private static int guard;

    static {
        if (getGuard() != 0) {
            setGuard(51);
        }
    }

    public static void setGuard(int newGuard) {
        guard = newGuard;
    }

    public static int getGuard() {
        return guard;
    }

    public static int guardCheck() {
        int val2 = 0;
        final int currentGuard = getGuard();

        if (currentGuard == 0) {
            val2 = 67;
        }

        return val2;
    }
}
