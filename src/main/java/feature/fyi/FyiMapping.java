/*
 * Immutable triple tying a model identity key and a property key to a min/max range.
 * FyiNotification.addMapping casts the property key to ConfigKey, so mappings passed there must
 * carry one.
 */
package feature.fyi;

public class FyiMapping {
    private final FyiKey identity;
    private final NamedKey key;
    private final DoubleRange values;

    public NamedKey getKey() {
        return this.key;
    }

    public FyiKey getIdentity() {
        return this.identity;
    }

    public DoubleRange getValues() {
        return this.values;
    }

    public FyiMapping(FyiKey identity, NamedKey key, DoubleRange values) {
        this.key = key;
        this.identity = identity;
        this.values = values;
    }
}
