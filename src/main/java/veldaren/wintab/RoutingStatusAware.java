package veldaren.wintab;

/**
 * A model that follows whether its window routes orders.
 */
public interface RoutingStatusAware {

	void setOrderRouting(boolean orderRouting);
}
