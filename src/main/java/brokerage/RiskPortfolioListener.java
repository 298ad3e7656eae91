package brokerage;

/**
 * A risk view of a portfolio: it hears when an edit of the portfolio's positions is finished, to
 * analyse them again.
 */
public interface RiskPortfolioListener {

   void portfolioChanged(PortfolioView portfolio);
}
