package talrenex.history;

/**
 * A page that shows completed orders: the history that the history manager fills for it.
 */
public interface HistorySource {
    OrderHistory getHistory();
}
