package veldaren.wintab;

/**
 * A section of grid cells whose data come from one market data service.
 */
public interface ServiceSection {

	MarketDataService getService();
}
