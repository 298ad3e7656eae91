package belvalio;

/**
 * The kind of window that a set of blade tabs belongs to; UNKNOWN for contents outside blade tabs.
 */
public enum BladeTabsType {
	UNKNOWN,
	MAINWIN,
	ACTIVITY,
	MONITOR,
	BLOTTER
}
