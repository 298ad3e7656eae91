package veldaren.massedit;

/**
 * A field of the mass edit panel whose value the mouse wheel steps; the blotter's wheel
 * dispatcher hands wheel events from such a field to the mass edit panel.
 */
public interface EditableField {
}
