package jutils;

/** A spinner editor whose step is multiplied while Shift is held. */
public interface ShiftEditor {

	void setShift(int factor);
}
