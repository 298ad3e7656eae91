package ia.portfolio;

import java.util.Map;

import com.ib.jolt.ref.interest.Currency;

/**
 * Told the impact an order has on the portfolio, category by category, in the currency asked.
 */
public interface ImpactListener {

	void onImpact(Map<String, PortfolioImpact> exposures, Currency currency);
}
