package feature.fyi;

import java.util.Map;

import jutils.Observable2;

/**
 * The configuration of one kind of FYI notification: what it is, its ranges, the user's choices
 * (checked, enabled, pinned), its delivery mask and disclaimer; changes are signalled.
 */
public interface FyiConfig extends IFYIMgrBridgeTypeAccessor {
    String getId();

    String getTitle();

    String getDescription();

    String getLabel();

    void setLabel(String label);

    FyiKey getModelKey();

    Map<NamedKey, RangeValues> getRangeEntries();

    Map<NamedKey, DoubleRange> getDoubleEntries();

    Observable2<FyiConfig> getChanges();

    boolean isChecked();

    void setChecked(boolean newChecked);

    boolean isEnabled();

    void setEnabled(boolean newEnabled);

    boolean isPinned();

    boolean merge(FyiConfig other);

    void addMapping(FyiMapping mapping);

    String getMaskName();

    String[] getMaskParts();

    void setDisclaimer(String text);
}
