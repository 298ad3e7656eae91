/*
 * Answers the pricescan engine's questions for one spread analysis from data gathered beforehand:
 * positions, per-contract prices, option yields, volatilities and the ExpiryGroup settings. Prices
 * are resolved in order from the prepared map, the hedge underlying's live price, the spread
 * analyzer's portfolio market data, and finally the instrument's own price lookup. Interest rates
 * are requested from the service locator's provider and arrive later through an
 * InterestRateCallback that fills the caller's holder. Most other answers read ExpiryGroup
 * directly, and some invert its booleans.
 */
package com.ib.chart.spreadanalyzer.business;

import com.ib.chart.spreadanalyzer.ExecutionGuard;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.interest.InterestRate;
import com.ib.jolt.ref.time.Expiry;
import com.ib.jolt.util.Holder;

import feature.performance.portfolio.PortfolioMarketData;
import feature.spreadanalyzer.ContractInfo;
import feature.spreadanalyzer.SpreadAnalyzerIf;

import brokerage.ServiceLocator;
import ia.jalvatra.PriceCategories;

import java.util.List;
import java.util.Map;

import jclient.Instrument2;
import jclient.record.PriceLookup;

import jfix.SecurityType;
import jfix.CurrencyRates;

import jutils.Log;

import sollerex.AggregatedPricescanRequestIf;
import sollerex.BasicPositionIf;
import sollerex.ContractParameterIf;

import calvarel.ia.PriceVarianceRelation;

final class SpreadPricescanRequest
		implements AggregatedPricescanRequestIf {
	final List m_positions;
	final ExpiryGroup m_settings;
	/**
	 * Maps ContractID to an inner map keyed by expiry.toYYYYMMDD(), whose values are Double
	 * yields.
	 */
	final Map m_optionYields;
	/**
	 * Maps ContractID to Double; a hit here wins over every live price source in getPrice.
	 */
	final Map m_prices;
	/**
	 * Keyed by the Instrument2 that PricescanContracts.toInstrument builds, with VolatilityResult
	 * values.
	 */
	final Map m_volatilities;
	final SpreadAnalyzerIf m_spreadAnalyzer;
	final int m_halfGridCount;

	SpreadPricescanRequest(Map optionYieldsArg, SpreadAnalyzerIf spreadAnalyzerArg,
			ExpiryGroup settingsArg, Map pricesArg, List positionsArg, Map volatilitiesArg,
			int halfGridCountArg) {
		m_optionYields = optionYieldsArg;
		m_spreadAnalyzer = spreadAnalyzerArg;
		m_settings = settingsArg;
		m_prices = pricesArg;
		m_positions = positionsArg;
		m_volatilities = volatilitiesArg;
		m_halfGridCount = halfGridCountArg;
	}

	@Override
	public double getOptExModelYield(ContractID contractArg,	Expiry expiryArg) {
		String[] flags = SpreadAnalyzerState.getFlagStrings();
		// NaN is the no-yield answer: with null flag strings it is returned when the contract has
		// no yield map or the map has no entry for the expiry's YYYYMMDD string.
		double value = Double.NaN;
		Map map = (Map)this.m_optionYields.get(contractArg);
		Object entry = map;
		if (flags == null) {
			if (entry == null) {
				return value;
			}
			entry = map.get(expiryArg.toYYYYMMDD());
		}

		Double yield = (Double)entry;
		if (flags == null && yield == null) {
			return value;
		}
		value = yield;

		return value;
	}

	@Override
	public Double getPrice(ContractID contractArg) {
		String[] flags = SpreadAnalyzerState.getFlagStrings();
		Double price = (Double)this.m_prices.get(contractArg);
		if (flags == null && price == null) {
			// The hedge underlying is matched by conid and priced live, so a valid hedge
			// underlying missing from m_prices still gets a price.
			if (!Instrument2.isInvalid(this.m_settings.getHedgeUnderlying())
					&& contractArg.getConid() == this.m_settings.getHedgeUnderlying().getConid()) {
				return PriceLookup.getPrice(this.m_settings.getHedgeUnderlying());
			}

			PortfolioMarketData portfolioItem = this.findPortfolioItem(contractArg);
			// PortfolioMarketData.NONE is treated like null and falls through to the instrument
			// lookup.
			if (portfolioItem != null && portfolioItem != PortfolioMarketData.NONE) {
				return ExecutionGuard.getPrice(portfolioItem, 1);
			}

			// no portfolio data: fall back to the instrument's own price
			Instrument2 instr;
			double fallbackPrice;
			Instrument2 resolved;
			ContractID contractID = contractArg;
			if ( flags == null ) {
				// Reference comparison: only the INVALID_CONID constant itself maps to
				// Instrument2.INVALID, and every other ID goes through toInstrument.
				if (contractArg == ContractID.INVALID_CONID) {
					instr = Instrument2.INVALID;
				} else {
					contractID = contractArg;
					instr = PricescanContracts.toInstrument(contractID);
				}
			} else {
				instr = PricescanContracts.toInstrument(contractID);
			}
			
			resolved = instr;
			if ( flags == null ) {
			
				if (Instrument2.isInvalid(resolved)) {
					// An unresolvable contract is priced at Double.MAX_VALUE instead of null, so
					// the caller still receives a finite number.
					fallbackPrice = Double.MAX_VALUE;
				} else {
					resolved = instr;
					fallbackPrice = PriceLookup.getPrice(resolved);
				}
			} else {
				fallbackPrice = PriceLookup.getPrice(resolved);
			}

			return fallbackPrice;
		}
		return price;
	}

	
	/**
	 * Returns null for a contract that resolves to an invalid instrument, and otherwise the spread
	 * analyzer's market data, which getPrice also checks against NONE.
	 */
	private PortfolioMarketData findPortfolioItem(ContractID contractArg) {
		String[] flags = SpreadAnalyzerState.getFlagStrings();

		Instrument2 instrument;
		ContractID contractID = contractArg;
		if (flags == null) {
			if (contractArg == ContractID.INVALID_CONID) {
				instrument = Instrument2.INVALID;
			} else {
				contractID = contractArg;
				instrument = PricescanContracts.toInstrument(contractID);
			}
		} else {
			instrument = PricescanContracts.toInstrument(contractID);
		}

		Instrument2 resolved = instrument;
		if (Instrument2.isInvalid(resolved)) {
			return null;
		} else {
			return this.m_spreadAnalyzer.getMarketData(PricescanContracts.toInstrument(contractArg));
			
		}

	}

	/**
	 * With null flag strings, returns false for invalid instruments and for price-category-exempt
	 * security types, and otherwise true exactly when the spread analyzer's price category for the
	 * conid fails PriceCategories.isValid.
	 */
	@Override
	public boolean isPriceInvalidCategory(ContractID contractArg) {
		Instrument2 instrument = PricescanContracts.toInstrument(contractArg);
		String[] flags = SpreadAnalyzerState.getFlagStrings();
		boolean result = Instrument2.isInvalid(instrument);
		if (flags == null) {
			if (result) {
				return false;
			}
			result = instrument.getSecurityType().isPriceCategoryExempt();
		}

		if (flags == null) {
			if (result) {
				return false;
			}
			SpreadAnalyzerIf spreadAnalyzer = this.m_spreadAnalyzer;
			Integer conid = contractArg.getConid();
			result = PriceCategories.isValid(spreadAnalyzer.getPriceCategory(conid));
		}

		if (flags != null) {
			return result;
		}

		return !result;
	}

	@Override
	public ContractID getSelectedUnderlyingConid() {
		String[] flags = SpreadAnalyzerState.getFlagStrings();
		// value starts as a 0/1 invalid flag and becomes the conid for a valid aggregation
		// underlying; a conid of -1 still maps to INVALID_CONID, while conid 12345, for example,
		// gives new ContractID(12345).
		int value = Instrument2.isInvalid(this.m_settings.getAggregationUnderlyingEC()) ? 1 : 0;
		if (flags == null) {
			if (value != 0) {
				return ContractID.INVALID_CONID;
			}
			value = this.m_settings.getAggregationUnderlyingEC().getConid();
		}

		if (value != -1) {
			return new ContractID(this.m_settings.getAggregationUnderlyingEC().getConid());
		}

		return ContractID.INVALID_CONID;
	}

	@Override
	public PriceVarianceRelation getPrimaryInfo(ContractID contractArg) {
		return null;
	}

	@Override
	public List<BasicPositionIf> getPositions() {
		return this.m_positions;
	}

	@Override
	public void getInterestRate(Currency currencyArg, Holder<InterestRate> holderArg) {
		// Returns at once; the holder is filled only when the provider invokes the
		// InterestRateCallback, and the rate is requested by the currency's string form.
		ServiceLocator.getInstance().getInterestRateProvider().requestRate(currencyArg.toString(),
				new InterestRateCallback(this, holderArg));
	}

	@Override
	public Double getImpliedVolatility(ContractID contractArg) {
		// Null means no usable volatility: no VolatilityResult for the instrument, a null
		// volatility, or a value that Log.isValidNumber rejects.
		String[] pattern = SpreadAnalyzerState.getFlagStrings();
		Instrument2 instrument = PricescanContracts.toInstrument(contractArg);
		VolatilityResult volatilityResult = (VolatilityResult) this.m_volatilities.get(instrument);

		Double volatility = null;
		if (pattern == null) {
			if (volatilityResult != null) {
				volatility = volatilityResult.getVolatility();
			}
		} else {
			volatility = volatilityResult.getVolatility();
		}

		if (pattern == null && volatility == null) {
			return volatility;
		}

		if (!Log.isValidNumber(volatility.doubleValue())) {
			volatility = null;
		}

		return volatility;
	}

	@Override
	public double getConversionRate(Currency currencyArg) {
		// A null currency (with null flag strings) or an empty currency string gives 1.0, leaving
		// amounts unconverted; otherwise CurrencyRates supplies the exchange rate.
		String[] strs = SpreadAnalyzerState.getFlagStrings();
		
		if (strs == null) {
			if (currencyArg == null) {
				return 1.0;
			}
		}
		
		 if (!Log.isEmpty(currencyArg.toString())) {
		 	return CurrencyRates.getInstance().getExchangeRate(currencyArg.toString());
		 } 

		 return 1.0;
	}

	@Override
	public ContractParameterIf getContractParam(ContractID contractArg) {
		
		// The instrument is looked up by conid; when it is invalid, security type and symbol come
		// from the analyzer's ContractInfo instead.
		Instrument2 instrument = m_spreadAnalyzer.getInstrument(Integer
				.valueOf(contractArg.getConid()));
		
		String[] patterns = SpreadAnalyzerState.getFlagStrings();
		SecurityType secType = null;
		String symbol = null;
		
		if (patterns == null) {
			if (Instrument2.isInvalid(instrument)) {
				ContractInfo info = m_spreadAnalyzer.getContractInfo(contractArg.getConid());
				secType = info.getSecurityType();
				symbol = info.getSymbol();
			} else {
				secType = instrument.getSecurityType();
				symbol = instrument.getSymbol();
			}
		} else {
			secType = instrument.getSecurityType();
			symbol = instrument.getSymbol();
		}
		return PricescanContracts.createContractParam(this.m_spreadAnalyzer, contractArg, secType, symbol);
	}

	@Override
	public Expiry getBaseDate() {
		return this.m_settings.getExpiry();
	}

	@Override
	public Currency getBaseCurrency() {
		return Currency.USD;
	}

	@Override
	public String getDebugStringForContract(ContractID contractArg) {
		return "debug: " + contractArg;
	}

	@Override
	public Double getExpectedDomainRangeChange() {
		return this.m_settings.getDomainRangePriceChangePercentage();
	}

	@Override
	public boolean isContractMultiplierExcludedInGreekAggregations() {
		String[] patterns = SpreadAnalyzerState.getFlagStrings();
		// Inverts the setting: with null flag strings, multipliers are excluded exactly when
		// ExpiryGroup says they are not included.
		boolean flag = this.m_settings.isContractMultiplierIncluded();
		
		if (patterns == null) {
			flag = !flag;
		}

		return flag;
	}

	@Override
	public double getCommonGreekMultiplier() {
		return this.m_settings.getCommonGreekMultiplier();
	}

	@Override
	public Integer getHalfGridCount() {
		return this.m_halfGridCount;
	}

	@Override
	public String toString() {
		StringBuilder builder = Log.appendField(new StringBuilder(super.toString()), "expiry", this.m_settings.getExpiry());
		Log.appendField(builder, "domainRangeChangePercentage", this.m_settings.getDomainRangePriceChangePercentage());
		Log.appendField(builder, "selectedUnderlying", this.m_settings.getAggregationUnderlyingEC());
		Log.appendField(builder, "positions", this.m_positions);
		Log.appendField(builder, "ecs", this.m_spreadAnalyzer);
		Log.appendField(builder, "volatilities", this.m_volatilities);
		return builder.toString();
	}

	@Override
	public double[] getExpectedHalfDomainRange() {
		return this.m_settings.getPriceChanges();
	}

	@Override
	public boolean isVolatilityVariaitionRequested() {
		return this.m_settings.isVolatilityVariationRequested();
	}

	@Override
	public ContractID getReferenceContractId() {
		// Null when no hedge underlying is set, and otherwise its conid wrapped in a new
		// ContractID; isBetaWeighted uses the same unset test.
		return Instrument2.isUnset(this.m_settings.getHedgeUnderlying()) ? null : new ContractID(this.m_settings.getHedgeUnderlying().getConid());
	}

	@Override
	public boolean isBetaWeighted() {
		String[] patterns = SpreadAnalyzerState.getFlagStrings();
		// With null flag strings, the result is true exactly when a hedge underlying is set.
		boolean flag = Instrument2.isUnset(this.m_settings.getHedgeUnderlying());
		if (patterns == null) {
			flag = !flag;
		}

		return flag;
	}

	@Override
	public boolean isModelIvUsedInGreekCalculations() {
		return true;
	}

}
