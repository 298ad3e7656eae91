package veldaren;

/**
 * Separator between the time-in-force values and the attribute entries of the combo.
 */
public class SideEntry extends SeparatorItem {
}
