package veldaren;

/**
 * Mode of an editable blade combo: showing its value, or editing it. The contract editor's
 * listeners restyle it by the finer modes: only its front field editable (drawn flat, like a
 * label), or all of it editable (drawn as a white field), as in the two blade modes.
 */
public enum BladeEditableComboMode {
	VIEW,
	EDIT,
	EDITABLE_FRONT,
	EDITABLE_ALL,
	BLADE_MODE_A,
	BLADE_MODE_B
}
