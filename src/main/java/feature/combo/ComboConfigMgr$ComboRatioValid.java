package feature.combo;

/**
 * Whether a combo's leg ratio is one of the ratios its configuration allows; UNKNOWN without a
 * configuration.
 */
public enum ComboConfigMgr$ComboRatioValid {
	TRUE,
	FALSE,
	UNKNOWN
}
