package trader.tab;

/**
 * A tab of a trader window that shows a panel's content.
 */
public interface TraderTab {
}
