package twslaunch.trader.common.traverse;

/**
 * How the keyboard moves through a bound panel: in layout order, or not at all.
 */
public enum TraverseMode {
	DEFAULT,
	NONE
}
