package trader.order;

/**
 * Whether the attaching of orders has been paused or stopped.
 */
public interface OrderControl {

    boolean isPaused();

    boolean isStopped();
}
