package jclient;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Prices a volatility order: the Black-Scholes value of its option at the order's volatility
 * (in percent), from the underlying's last price, the strike and the years left to expiry, at a
 * zero interest rate. The price is NaN when one of them is not known.
 */
public class VolCalculator
{
	private static final double MILLIS_PER_YEAR = 365.0 * 24 * 3600 * 1000;

	public Double calculatePrice(OpenOrder order, double volatility) {
		Instrument2 option = order.instrument();
		if (option == null || !OptionQuote.isValid(volatility) || volatility <= 0) {
			return Double.valueOf(Double.NaN);
		}
		Instrument2 underlying = ClientApp.getInstance().getContractCache().get(option.getUnderConid());
		double spot = underlying == null ? OptionQuote.UNSET : underlying.quote().lastPrice();
		double years = yearsTo(option.getExpiryDate());
		if (!OptionQuote.isValid(spot) || Double.isNaN(years) || years <= 0) {
			return Double.valueOf(Double.NaN);
		}
		return Double.valueOf(price(option.getRight() == jfix.OptionRight.CALL, spot, option.getStrike(), years, volatility / 100));
	}

	/** The Black-Scholes value of a call or put at a zero interest rate. */
	public static double price(boolean call, double spot, double strike, double years, double sigma) {
		double root = sigma * Math.sqrt(years);
		double d1 = (Math.log(spot / strike) + root * root / 2) / root;
		double d2 = d1 - root;
		return call ? spot * normal(d1) - strike * normal(d2) : strike * normal(-d2) - spot * normal(-d1);
	}

	/** The standard normal distribution function (Abramowitz and Stegun 26.2.17). */
	static double normal(double x) {
		double t = 1 / (1 + 0.2316419 * Math.abs(x));
		double density = Math.exp(-x * x / 2) / Math.sqrt(2 * Math.PI);
		double tail = density * t * (0.319381530 + t * (-0.356563782 + t * (1.781477937 + t * (-1.821255978 + t * 1.330274429))));
		return x >= 0 ? 1 - tail : tail;
	}

	private static double yearsTo(String expiry) {
		if (expiry == null || expiry.length() < 8) {
			return Double.NaN;
		}
		try {
			long end = new SimpleDateFormat("yyyyMMdd").parse(expiry.substring(0, 8)).getTime();
			return (end - System.currentTimeMillis()) / MILLIS_PER_YEAR;
		} catch (ParseException e) {
			return Double.NaN;
		}
	}
}
