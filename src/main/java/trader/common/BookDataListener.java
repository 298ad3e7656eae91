package trader.common;

/**
 * Told when the data of the depth book of a ticket changed.
 */
public interface BookDataListener extends DepthListener {
}
