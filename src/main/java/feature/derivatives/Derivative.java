package feature.derivatives;

import elrelin.ColumnIdEnum;
import elrelin.DataRecord;

import jclient.Instrument2;

import jfix.ExpiryPair$ExpiryType;

/**
 * One derivative contract of a chain, with the reference data that groups it into an expiry: last
 * trade date, exchange, multiplier, trading class and whether the expiry is a regular one. As a
 * record it shows the contract's expiry, strike, type and exchange.
 */
public class Derivative extends DataRecord {
	private final Instrument2 contract;
	private final String lastTradeDate;
	private final String exchange;
	private final String multiplier;
	private final String tradingClass;
	private final ExpiryPair$ExpiryType expiryType;

	public Derivative(Instrument2 contract, String lastTradeDate, String exchange, String multiplier,
			String tradingClass, ExpiryPair$ExpiryType expiryType) {
		this.contract = contract;
		this.lastTradeDate = lastTradeDate;
		this.exchange = exchange;
		this.multiplier = multiplier;
		this.tradingClass = tradingClass;
		this.expiryType = expiryType;
		if (contract != null) {
			setValue(ColumnIdEnum.EXPIRY, contract.getExpiry());
			setValue(ColumnIdEnum.ORIGINAL_STRIKE, Double.valueOf(contract.getStrike()));
			setValue(ColumnIdEnum.SEC_TYPE, contract.getSecType());
		}
		setValue(ColumnIdEnum.LAST_TRADE_DATE, lastTradeDate);
		setValue(ColumnIdEnum.EXCHANGE, exchange);
	}

	public Instrument2 getContract() {
		return contract;
	}

	public String getLastTradeDate() {
		return lastTradeDate;
	}

	public String getExchange() {
		return exchange;
	}

	public String getMultiplier() {
		return multiplier;
	}

	public String getTradingClass() {
		return tradingClass;
	}

	public ExpiryPair$ExpiryType getExpiryType() {
		return expiryType;
	}
}
