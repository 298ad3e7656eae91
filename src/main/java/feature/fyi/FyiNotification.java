/*
 * Adapts engine configurations to the FyiConfig model through two FyiConfiguration objects, and
 * the factories leave one of them as FyiConfiguration.EMPTY. The engine side, filled by
 * ofConfiguration, supplies the title, description and value ranges. The mask side, filled by
 * ofMask, holds the checked, enabled and pinned flags and the user's property bounds. merge moves
 * another instance's mask into this one. Flag, mask and disclaimer changes fire changes; setLabel
 * does not.
 */
package feature.fyi;

import feature.fyi.IFYIMgrBridgeTypeAccessor.BridgeType;
import feature.fyi.lib.configuration.FyiConfiguration;
import feature.fyi.lib.configuration.PropertyKey;
import feature.fyi.lib.configuration.PropertyValue;

import java.util.HashMap;
import java.util.Map;

import jutils.Log;
import jutils.Observable2;

public class FyiNotification implements FyiConfig {
    private static final String LIST_SEPARATOR = "\\,";
    /**
     * Regex-escaped pipe, because a bare | in String.split means alternation; SEPARATOR below is
     * the plain form for String.contains.
     */
    private static final String PIPE_SEPARATOR = "\\|";
    private static final String SEPARATOR = "|";
    private static final String[] EMPTY_PARTS = new String[0];
    private final FyiConfiguration engineConfig;
    private String label;
    /**
     * merge tests for EMPTY by identity, so any other configuration object counts as a real mask,
     * even one with no properties.
     */
    private FyiConfiguration maskConfig = FyiConfiguration.EMPTY;
    private final SignalVoid<FyiConfig> changes = new SignalVoid<>();
    private String disclaimer;

    @Override
    public boolean isEnabled() {
        return this.maskConfig.isEnabled();
    }

    @Override
    public boolean isPinned() {
        return this.maskConfig.isPinned();
    }

    @Override
    public FyiKey getModelKey() {
        return new ModelKey(this.engineConfig.getType());
    }

    public FyiConfiguration getConfiguration() {
        return this.engineConfig;
    }

    @Override
    public Map<NamedKey, RangeValues> getRangeEntries() {
        return buildEntries(this.engineConfig.getProperties());
    }

    /** The user's choices, from the mask's ranges at first; the notifications panel changes them. */
    private Map<FieldKey, ChosenRange> selections;

    @Override
    public synchronized Map<FieldKey, ChosenRange> getSelections() {
        // Built once from the interface's default and then cached, so the panel's edits persist
        // between calls; synchronized so that two threads cannot both build it.
        if (selections == null) {
            selections = FyiConfig.super.getSelections();
        }
        return selections;
    }

    @Override
    public Map<NamedKey, DoubleRange> getDoubleEntries() {
        return buildMaskEntries(this.maskConfig.getProperties());
    }

    @Override
    public String getTitle() {
        return this.engineConfig.getType().getTitle();
    }

    @Override
    public String getId() {
        // A mask-only instance has the shared EMPTY engine side, so its id comes from the mask's
        // type instead.
        if (Log.isSame(this.engineConfig, FyiConfiguration.EMPTY)) {
            return this.maskConfig.getType().getId();
        }
        return this.engineConfig.getType().getId();
    }

    @Override
    public Observable2<FyiConfig> getChanges() {
        return this.changes;
    }

    @Override
    public String getLabel() {
        return this.label;
    }

    @Override
    public String getDescription() {
        return this.engineConfig.getType().getName();
    }

    @Override
    public boolean isChecked() {
        return this.maskConfig.isChecked();
    }

    @Override
    public BridgeType getBridgeType() {
        return BridgeType.FYI_ENGINE;
    }

    @Override
    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public void setDisclaimer(String text) {
        this.disclaimer = text;
        this.changes.notifyListeners();
    }

    public String getDisclaimer() {
        return this.disclaimer;
    }

    private FyiNotification(FyiConfiguration fyiConfiguration, FyiConfiguration state) {
        this.engineConfig = fyiConfiguration;
        this.maskConfig = state;
    }

    public static FyiNotification ofConfiguration(FyiConfiguration configuration) {
        return new FyiNotification(configuration, FyiConfiguration.EMPTY);
    }

    public static FyiNotification ofMask(FyiConfiguration master) {
        return new FyiNotification(FyiConfiguration.EMPTY, master);
    }

    /**
     * Each call builds a new map, taking min, max and current from every engine property whose id
     * is not empty and keying it by a ConfigKey; properties with an empty id are left out.
     */
    private static Map<NamedKey, RangeValues> buildEntries(Map<PropertyKey, PropertyValue> entries) {
        Map<NamedKey, RangeValues> logicEntries = new HashMap<>();
        for (Map.Entry<PropertyKey, PropertyValue> entry : entries.entrySet()) {
            String label = entry.getKey().getId();
            if (!Log.isEmpty(label)) {
                ConfigKey key = new ConfigKey(entry.getKey(), null);
                RangeValues values = new RangeValues(entry.getValue().getMin(), entry.getValue().getMax(), entry.getValue().getCurrent());
                logicEntries.put(key, values);
            }
        }
        return logicEntries;
    }

    /**
     * Same walk over the mask properties, keeping only min and max.
     */
    private static Map<NamedKey, DoubleRange> buildMaskEntries(Map<PropertyKey, PropertyValue> entries) {
        Map<NamedKey, DoubleRange> logicEntries = new HashMap<>();
        for (Map.Entry<PropertyKey, PropertyValue> entry : entries.entrySet()) {
            String label = entry.getKey().getId();
            if (!Log.isEmpty(label)) {
                ConfigKey key = new ConfigKey(entry.getKey(), null);
                DoubleRange values = new DoubleRange(entry.getValue().getMin(), entry.getValue().getMax());
                logicEntries.put(key, values);
            }
        }
        return logicEntries;
    }

    @Override
    public void setChecked(boolean newChecked) {
        // When the mask is checked, the call sets enabled to the requested value and notifies only
        // if it changed. When the mask is unchecked, only true is applied: with enabled false,
        // setChecked(false) does nothing, while setChecked(true) enables and notifies.
        if (this.maskConfig.isChecked()) {
            if (newChecked != this.maskConfig.isEnabled()) {
                this.maskConfig.setEnabled(newChecked);
                this.changes.notifyListeners();
            }
            return;
        }
        if (!newChecked) {
            return;
        }
        this.maskConfig.setEnabled(newChecked);
        this.changes.notifyListeners();
    }

    @Override
    public void setEnabled(boolean newEnabled) {
        // Only turns the mask's pinned flag on. A false value is ignored, and an already pinned
        // mask is left alone without a notification.
        if (!newEnabled) {
            return;
        }
        if (isPinned()) {
            return;
        }
        this.maskConfig.setPinned(newEnabled);
        this.changes.notifyListeners();
    }

    @Override
    public String toString() {
        return "FYIMgrNotificationType [id=" + getId() + ", name=" + this.engineConfig.getType().getName() + "]";
    }

    @Override
    public boolean merge(FyiConfig other) {
        // Returns whether the masks differed; any other FyiConfig type is ignored and gives false.
        boolean dirty = false;
        if (other instanceof FyiNotification) {
            // With no mask yet, this instance takes the other's mask object itself, so both now
            // share it.
            if (FyiConfiguration.EMPTY == this.maskConfig) {
                this.maskConfig = ((FyiNotification) other).maskConfig;
                this.changes.notifyListeners();
                dirty = true;
            } else {
                // Measured before any setter runs. setChecked and setEnabled then apply their own
                // rules, so a flag those rules reject stays unchanged even when dirty is true.
                dirty = isEnabled() != other.isEnabled() || isPinned() != other.isPinned()
                        || !this.maskConfig.hasSameProperties(((FyiNotification) other).maskConfig.getProperties());
                setChecked(other.isEnabled());
                setEnabled(other.isPinned());
                if (!this.maskConfig.hasSameProperties(((FyiNotification) other).maskConfig.getProperties())) {
                    this.maskConfig.clearProperties();
                    this.maskConfig.addProperties(((FyiNotification) other).maskConfig.getProperties());
                    this.changes.notifyListeners();
                }
            }
        }
        return dirty;
    }

    @Override
    public void addMapping(FyiMapping mapping) {
        PropertyKey key = ((ConfigKey) mapping.getKey()).getKey();
        // Stores the mapping's bounds under the underlying PropertyKey with a fixed current value
        // of -32768.0, replacing any existing value; no change is signalled.
        this.maskConfig.getProperties().put(key, new PropertyValue(mapping.getValues().getMin(), mapping.getValues().getMax(), -32768.0d));
    }

    @Override
    public String getMaskName() {
        String name = Log.EMPTY;
        if (this.maskConfig.getMaskSpec() != null) {
            // The name is the text before the first pipe, or the whole spec when there is none:
            // "alerts|a,b" gives "alerts".
            name = this.maskConfig.getMaskSpec().split(PIPE_SEPARATOR, 2)[0];
        }
        return name;
    }

    @Override
    public String[] getMaskParts() {
        String[] NONE = EMPTY_PARTS;
        if (this.maskConfig.getMaskSpec() == null) {
            return NONE;
        }
        if (!this.maskConfig.getMaskSpec().contains(SEPARATOR)) {
            return NONE;
        }
        String[] parts = this.maskConfig.getMaskSpec().split(PIPE_SEPARATOR, 2);
        // Everything after the first pipe is split on commas, and later pipes stay inside the
        // parts. For example, "alerts|a,b" gives ["a", "b"], "x|a|b,c" gives ["a|b", "c"], and
        // "alerts|" gives one empty string.
        if (parts.length > 1) {
            NONE = parts[1].split(LIST_SEPARATOR);
        }
        return NONE;
    }
}
