package feature.configure;

import feature.selector.FeatureKey;

import jclient.ApplicationMode;

/**
 * A configuration menu entry of a feature: its page is there only while the feature is on.
 */
public class FeatureConfigEntry implements ConfigMenuEntry {
    private final String key;
    private final String path;
    private final String shortName;
    private final ApplicationMode mode;
    private final FeatureKey featureKey;

    public FeatureConfigEntry(String key, String path, String shortName, ApplicationMode mode, FeatureKey featureKey) {
        this.key = key;
        this.path = path;
        this.shortName = shortName;
        this.mode = mode;
        this.featureKey = featureKey;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public String getShortName() {
        return shortName;
    }

    @Override
    public ApplicationMode requiredMode() {
        return mode;
    }

    public FeatureKey getFeatureKey() {
        return featureKey;
    }
}
