package trader.extendedentry.attached;

/**
 * Which orders attached order settings are kept for: the orders of the same security type, or of
 * the same security type and underlying.
 */
enum AttachedOrdersSettingsScope {
    SAME_SEC_TYPE,
    SAME_SEC_TYPE_UNDERLYNG
}
