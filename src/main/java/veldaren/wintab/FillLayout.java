package veldaren.wintab;

/**
 * The FillLayout of veldaren.layout, under the name its callers use.
 */
public class FillLayout extends veldaren.layout.FillLayout {
}
