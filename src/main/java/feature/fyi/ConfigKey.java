/*
 * Wraps a PropertyKey as a NamedKey so configuration properties can key hash maps; the name, hash
 * code and equality all come from the wrapped PropertyKey.
 */
package feature.fyi;

import feature.fyi.lib.configuration.PropertyKey;

import jutils.Log;

class ConfigKey implements NamedKey {
    private final PropertyKey key;

    @Override
    public String getName() {
        return this.key.getName();
    }

    public PropertyKey getKey() {
        return this.key;
    }

    private ConfigKey(PropertyKey key) {
        this.key = key;
    }

    @Override
    public int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConfigKey)) {
            return false;
        }
        return Log.isEqual(this.key, ((ConfigKey) obj).key);
    }

    /**
     * The tag is never read. It only gives code in the package a constructor to call, and
     * FyiNotification passes null for it.
     */
    ConfigKey(PropertyKey key, PrivateCtorTag tag) {
        this(key);
    }
}
