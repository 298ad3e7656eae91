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

    /** The kind that the notifications panel files the configuration under. */
    default FyiFilter getFilter() {
        return new FyiFilter(getModelKey() == null ? getId() : getModelKey().getName());
    }

    /** The range of each property that the user may set. */
    default Map<FieldKey, PropertyRange> getRanges() {
        Map<FieldKey, PropertyRange> ranges = new java.util.LinkedHashMap<FieldKey, PropertyRange>();
        for (Map.Entry<NamedKey, RangeValues> entry : getRangeEntries().entrySet()) {
            ranges.put(new FieldKey(entry.getKey()), PropertyRange.of(entry.getValue()));
        }
        return ranges;
    }

    /** The part of each property's range that the user chose. */
    default Map<FieldKey, ChosenRange> getSelections() {
        Map<FieldKey, ChosenRange> selections = new java.util.LinkedHashMap<FieldKey, ChosenRange>();
        for (Map.Entry<NamedKey, DoubleRange> entry : getDoubleEntries().entrySet()) {
            if (entry.getValue() != DoubleRange.UNSET) {
                selections.put(new FieldKey(entry.getKey()), new ChosenRange(entry.getValue().getMin(), entry.getValue().getMax()));
            }
        }
        return selections;
    }
}
