package pelbetec.selection;

/**
 * Why a selection changed.
 */
public enum SelectionReason {
}
