/*
 * Identifies a notification model by its NotificationType. The name is the type's id, and equality
 * compares ids, so two distinct NotificationType objects with the same id are equal keys.
 */
package feature.fyi;

import feature.fyi.IFYIMgrBridgeTypeAccessor.BridgeType;
import feature.fyi.lib.model.NotificationType;

import jutils.Log;

class ModelKey implements FyiKey {
    private final NotificationType modelKey;

    @Override
    public String getName() {
        return this.modelKey.getId();
    }

    public NotificationType getModelKey() {
        return this.modelKey;
    }

    @Override
    public BridgeType getBridgeType() {
        return BridgeType.FYI_ENGINE;
    }

    ModelKey(NotificationType key) {
        this.modelKey = key;
    }

    @Override
    public int hashCode() {
        // The hash is 31 plus the type's own hash code, or 31 for a null type.
        final int prime = 31;
        int result = 1;
        result = prime * result + (this.modelKey == null ? 0 : this.modelKey.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ModelKey)) {
            return false;
        }
        return Log.isEqual(this.modelKey.getId(), ((ModelKey) obj).modelKey.getId());
    }
}
