package jclient;

/**
 * Which market data a view shows on top: live (regular), regular or a regular snapshot, frozen
 * (the last values while the market is closed), delayed frozen, or none.
 */
public enum TopView
{
	NONE,
	REGULAR,
	REGULAR_OR_REG_SNAPSHOT,
	FROZEN,
	DELAYED_FROZEN
}
