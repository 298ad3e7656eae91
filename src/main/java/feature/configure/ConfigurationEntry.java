/*
 * Menu entry that holds a key, a path value, a required application mode and a short name taken
 * from the key.
 */
package feature.configure;

import jclient.ApplicationMode;

class ConfigurationEntry implements ConfigMenuEntry {
    private static final String NULL_MARKER = "NULL";
    private final String key;
    private final String value;
    private final String shortName;
    private ApplicationMode mode;

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public String getPath() {
        return value;
    }

    @Override
    public String getShortName() {
        return shortName;
    }

    @Override
    public ApplicationMode requiredMode() {
        return mode;
    }

    public ConfigurationEntry(String key, String value, ApplicationMode mode) {
        int s = ConfigurationRegistry.flagA();
        int pos;
        if (s != 0) {
            pos = key == null ? 0 : key.lastIndexOf("#");
        } else {
            pos = key.lastIndexOf("#");
        }
        String shortName;
        if (s != 0) {
            // The short name is the text after the last '#'. For example, "General#Display" has
            // '#' at index 7, which gives "Display". A key without '#' is used whole, and a null
            // key becomes "NULL".
            shortName = key == null ? NULL_MARKER : key.substring(pos == -1 ? 0 : pos + 1);
        } else {
            shortName = key.substring(pos - 1);
        }
        this.shortName = shortName;
        this.key = key;
        this.value = value;
        this.mode = mode;
    }
}
