package jalrotor;

/**
 * Marks a model that shows an account's portfolio table (PortfolioTableModel).
 */
public interface PortfolioTableListener {
}
