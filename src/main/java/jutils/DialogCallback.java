package jutils;

/** Marks a dialog that hands its answer to a callback when it closes. */
public interface DialogCallback {
}
