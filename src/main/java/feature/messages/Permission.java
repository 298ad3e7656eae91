package feature.messages;

import feature.selector.FeatureKey;

import jclient.TradingPermissions;

/**
 * A permission the server grants a user by name: granted only while the user's permissions hold
 * the feature of that name switched on.
 */
public final class Permission {
    private final String name;

    public Permission(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isGranted(TradingPermissions permissions) {
        FeatureKey key = FeatureKey.forName(name);
        return permissions != null && key != null && permissions.isAllowed(key);
    }
}
