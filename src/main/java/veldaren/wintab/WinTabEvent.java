package veldaren.wintab;

/**
 * A WintabEvent, under the name its other callers use.
 */
public interface WinTabEvent extends WintabEvent, TabEvent {
}
