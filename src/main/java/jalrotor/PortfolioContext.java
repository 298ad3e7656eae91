package jalrotor;

/**
 * The context an account history combo works in: the portfolio (account) windows.
 */
class PortfolioContext
{
}
