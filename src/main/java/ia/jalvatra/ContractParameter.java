package ia.jalvatra;

import com.ib.jolt.ref.contract.ContractID;

import feature.evrule.EconomicValueContext;

import java.math.BigDecimal;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jclient.Instrument2;

import jfix.SecType;
import jfix.SecurityType;

import jmarketrules.MarketRules;

import jalvatra.api.ContractParameterDescriptors;
import jalvatra.api.ContractParameterITF;
import jalvatra.api.ExtendedAttributeDescriptor;
import jalvatra.api.ProductPortfolioITF.ProductCategory;

/**
 * The parameters of a contract that the risk client prices it with: its id, description and
 * product category, its extended attributes (the multiplier...), and, for a contract valued by an
 * economic value rule, the market rule it is valued under: the valuation rule, its parameters and
 * the economic value context.
 */
public class ContractParameter implements ContractParameterITF {

	/** What a valuation rule needs besides the rule: the contract's type and multiplier. */
	public static final class ValuationParams {
		private final SecType secType;
		private final double multiplier;

		public ValuationParams(SecType secType, double multiplier) {
			this.secType = secType;
			this.multiplier = multiplier;
		}

		public SecType getSecType() {
			return secType;
		}

		public double getMultiplier() {
			return multiplier;
		}
	}

	private final ContractID contractId;
	private final String description;
	private final ProductCategory productCategory;
	private final Map<ExtendedAttributeDescriptor<?>, Object> attributes = new ConcurrentHashMap<>();
	private final MarketRules valuationRule;
	private final ValuationParams valuationParams;
	private final EconomicValueContext economicValueContext;

	/**
	 * The parameters of the instrument: its multiplier, and the instrument's market rules as its
	 * valuation rule where an economic value rule values it.
	 */
	public ContractParameter(Instrument2 instrument, EconomicValueContext economicValueContext) {
		this.contractId = new ContractID(instrument.getConid());
		this.description = instrument.getDescription();
		this.productCategory = categoryOf(instrument.getSecType());
		attributes.put(ContractParameterDescriptors.MULTIPLIER, BigDecimal.valueOf(instrument.getMultiplier()));
		boolean ruled = instrument.isRuleEligible() && !EconomicValueContext.isExcluded(instrument);
		this.valuationRule = ruled ? instrument.getPriceFormatter() : null;
		this.valuationParams = ruled ? new ValuationParams(instrument.getSecType(), instrument.getMultiplier()) : null;
		this.economicValueContext = ruled ? economicValueContext : null;
	}

	private static ProductCategory categoryOf(SecurityType type) {
		if (type == SecurityType.STK) {
			return ProductCategory.Stock;
		}
		if (type == SecurityType.OPT || type == SecurityType.FOP || type == SecurityType.WAR) {
			return ProductCategory.Option;
		}
		if (type == SecurityType.FUT || type == SecurityType.CONTFUT) {
			return ProductCategory.Future;
		}
		if (type == SecurityType.BOND || type == SecurityType.BILL) {
			return ProductCategory.Bond;
		}
		if (type == SecurityType.FUND) {
			return ProductCategory.Fund;
		}
		return type == SecurityType.CASH ? ProductCategory.Forex : ProductCategory.Other;
	}

	public int getConid() {
		return contractId.getConid();
	}

	public String getDescription() {
		return description;
	}

	public ProductCategory getProductCategory() {
		return productCategory;
	}

	/** The value of the attribute, or null where the contract has none. */
	@SuppressWarnings("unchecked")
	public <T> T getExtendedAttribute(ExtendedAttributeDescriptor<T> descriptor) {
		return (T) attributes.get(descriptor);
	}

	/** Whether an economic value rule values the contract. */
	public boolean hasMarketRule() {
		return valuationRule != null;
	}

	public MarketRules getValuationRule() {
		return valuationRule;
	}

	public ValuationParams getValuationParams() {
		return valuationParams;
	}

	public EconomicValueContext getEconomicValueContext() {
		return economicValueContext;
	}

	@Override
	public String toString() {
		return description + "(" + contractId + ")";
	}
}
