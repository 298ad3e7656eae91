package veldaren.wintab;

/**
 * The view of a window tab's content: a WintabView, under the name its other callers use.
 */
public interface WinTabView extends WintabView {
}
