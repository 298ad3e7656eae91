package feature.performance.portfolio;

/**
 * What owns a portfolio performance view's embedded activity monitor and change filter.
 */
interface PortfolioOwner
{
}
