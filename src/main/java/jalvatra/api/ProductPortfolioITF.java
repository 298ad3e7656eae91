package jalvatra.api;

/**
 * The part of a portfolio that holds the positions of one product category.
 */
public interface ProductPortfolioITF extends RiskPortfolioITF {

    /** The product categories the risk engine groups positions in. */
    enum ProductCategory {
        Stock,
        Option,
        Future,
        Bond,
        Fund,
        Forex,
        Other
    }
}
