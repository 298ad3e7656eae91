package veldaren;

/**
 * Mode of an editable blade combo: showing its value, or editing it.
 */
public enum BladeEditableComboMode {
	VIEW,
	EDIT
}
