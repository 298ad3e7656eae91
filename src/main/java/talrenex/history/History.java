package talrenex.history;

/**
 * The order history that a blotter shows: the orders of one source (OrderHistory) or those of
 * several panels together (CombinedHistory).
 */
public interface History {
}
