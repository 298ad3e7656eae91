package feature.configure;

/**
 * The groups of settings fields that show one value on several pages: a change to a field of a
 * group shows on the group's other fields (SettingsStore).
 */
public enum MainConfiguration$SyncedAttributeGroupId {
    PRECISE_FX_DATA,
    PRECISE_FX_TRADING
}
