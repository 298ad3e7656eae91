package com.ib.chart.spreadanalyzer.business;

import brokerage.RiskNavServices;

import com.ib.jolt.ref.contract.ContractID;

import feature.performance.portfolio.PortfolioMarketData;
import feature.performance.portfolio.PortfolioPosition;
import feature.spreadanalyzer.SpreadAnalyzerModel;

import ia.jalvatra.PriceCategories;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jclient.ClientApp;
import jclient.ContractInfo;
import jclient.Instrument2;
import jclient.OptionQuote;
import jclient.record.PriceLookup;

import jutils.ChartLogWriter;

import sollerex.BasicPositionIf;

/**
 * The model of one expiry group's pricescan: the contracts of its positions as the client knows
 * them, their current prices, and the analytics client the group is requested for.
 */
final class GroupAnalyzerModel implements SpreadAnalyzerModel {

	private final ExpiryGroup group;
	private final ChartLogWriter.DebugArea debugArea;

	GroupAnalyzerModel(ExpiryGroup group, ChartLogWriter.DebugArea debugArea) {
		this.group = group;
		this.debugArea = debugArea;
	}

	@Override
	public RiskNavServices.IaClientId getClientId() {
		return group.getIaClientId() != null ? group.getIaClientId() : RiskNavServices.IaClientId.OptStrategy;
	}

	@Override
	public Iterable<ContractInfo> getContracts() {
		List<ContractInfo> contracts = new ArrayList<ContractInfo>();
		for (BasicPositionIf position : group.getPositions()) {
			Instrument2 contract = ClientApp.getInstance().getContractCache().find(position.getConid());
			if (contract != null) {
				contracts.add(contract);
			}
		}
		return contracts;
	}

	@Override
	public ChartLogWriter.DebugArea getDebugArea() {
		return debugArea;
	}

	@Override
	public PortfolioPosition getPosition(ContractInfo contract) {
		return new PortfolioPosition(contract);
	}

	/** The current prices of the positions' contracts that have one. */
	@Override
	public Map<ContractID, Double> getPrices() {
		Map<ContractID, Double> prices = new HashMap<ContractID, Double>();
		for (ContractInfo contract : getContracts()) {
			double price = PriceLookup.getPrice((Instrument2) contract);
			if (OptionQuote.isValid(price)) {
				prices.put(new ContractID(contract.getConid()), Double.valueOf(price));
			}
		}
		return prices;
	}

	/** The client receives no option exercise model yields: there are none to give. */
	@Override
	public Map<ContractID, Map<String, Double>> getOptionYields() {
		return Collections.emptyMap();
	}

	@Override
	public Instrument2 getInstrument(Integer conid) {
		Instrument2 instrument = ClientApp.getInstance().getContractCache().get(conid.intValue());
		return instrument == null ? Instrument2.INVALID : instrument;
	}

	@Override
	public feature.spreadanalyzer.ContractInfo getContractInfo(int conid) {
		Instrument2 instrument = getInstrument(Integer.valueOf(conid));
		return new feature.spreadanalyzer.ContractInfo(conid, instrument.getSecurityType(), instrument.getSymbol());
	}

	/** A contract whose quote has a price is priced live; the others have no price category. */
	@Override
	public Integer getPriceCategory(Integer conid) {
		Instrument2 instrument = getInstrument(conid);
		return Integer.valueOf(!Instrument2.isInvalid(instrument) && OptionQuote.isValid(PriceLookup.getPrice(instrument))
				? PriceCategories.REALTIME : PriceCategories.NONE);
	}

	/** The client holds no betas: a beta-weighted request leaves its contracts out. */
	@Override
	public double getBeta(int conid, ContractID reference) {
		return Double.NaN;
	}

	/** The price the contract's quote has now, as market data. */
	@Override
	public PortfolioMarketData getMarketData(Instrument2 instrument) {
		final double price = PriceLookup.getPrice(instrument);
		return !OptionQuote.isValid(price) ? PortfolioMarketData.NONE : new PortfolioMarketData() {
			@Override
			public double getPrice() {
				return price;
			}
		};
	}
}
