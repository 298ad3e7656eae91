package feature.calendars.shared.meta;

/**
 * A meta data entry that has a key, as the calendar requests name it: a request filter for the
 * entry is made from its key and a value.
 */
public abstract class MetaField {

    /**
     * @return the key that the calendar server knows the entry by
     */
    public abstract String key();

    /**
     * @return a request filter on this entry's key with the given value
     */
    public MetaFilter createFilter(String value) {
        return new MetaFilter(key(), value);
    }
}
