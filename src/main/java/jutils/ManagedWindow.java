package jutils;

/** Marks a window whose size and place the window manager keeps. */
public interface ManagedWindow {
}
