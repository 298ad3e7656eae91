package feature.messages;

/**
 * A yes/no setting of the messages, such as a preference that a settings panel ticks.
 */
public class BooleanSetting {
    private final String key;
    private boolean value;

    public BooleanSetting(String key, boolean value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return this.key;
    }

    public boolean isSet() {
        return this.value;
    }

    public boolean getValue() {
        return this.value;
    }

    public void setValue(boolean val) {
        this.value = val;
    }
}
