package feature.market.efp;

import belvalio.DisplayType;

import feature.market.MarketQuote;
import feature.market.MarketView;

import jclient.Instrument2;
import jclient.TopView;
import jclient.record.KeepAlivePreference;

/**
 * The view of an EFP: the financing rates that its buy and sell prices imply, in the display type
 * of basis points that the user chose, and its last and mark prices. Unset values are
 * Double.MAX_VALUE.
 */
public class EfpInfo extends MarketView implements MarketQuote {
	private volatile DisplayType displayType = DisplayType.COMPOUND_RATE;
	private volatile double buyRate = Double.MAX_VALUE;
	private volatile double sellRate = Double.MAX_VALUE;
	private volatile double lastPrice = Double.MAX_VALUE;
	private volatile double markPrice = Double.MAX_VALUE;
	private volatile feature.dividends.DividendSchedule dividendSchedule;

	public EfpInfo(Instrument2 contract, TopView topView, KeepAlivePreference keepAlive) {
		super(contract, topView, keepAlive);
	}

	public DisplayType getDisplayType() { return displayType; }
	public void setDisplayType(DisplayType displayType) { this.displayType = displayType; }

	public double getBuyRate() { return buyRate; }
	public double getSellRate() { return sellRate; }

	public void setRates(double buyRate, double sellRate) {
		this.buyRate = buyRate;
		this.sellRate = sellRate;
	}

	@Override
	public double lastPrice() { return lastPrice; }

	@Override
	public double markPrice() { return markPrice; }

	public void setPrices(double lastPrice, double markPrice) {
		this.lastPrice = lastPrice;
		this.markPrice = markPrice;
	}

	/** The dividends expected until the EFP settles; null while none are known. */
	public feature.dividends.DividendSchedule getDividendSchedule() { return dividendSchedule; }
	public void setDividendSchedule(feature.dividends.DividendSchedule schedule) { this.dividendSchedule = schedule; }

	public BasisPointsFormat getBuyFormat() {
		return new BasisPointsFormat(displayType);
	}

	public BasisPointsFormat getSellFormat() {
		return new BasisPointsFormat(displayType);
	}

	/** A price of the EFP is shown as a rate in the display type. */
	@Override
	public String formatPrice(double price) {
		return getBuyFormat().format(price, "");
	}
}
