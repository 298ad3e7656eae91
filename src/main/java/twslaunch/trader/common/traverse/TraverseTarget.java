package twslaunch.trader.common.traverse;

/**
 * The kind of container that is registered with ComponentTraverser.
 */
public enum TraverseTarget {
	POPUP,
	TABLE_HEADER
}
