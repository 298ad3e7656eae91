package com.ib.chart.spreadanalyzer.business;

import com.ib.chart.spreadanalyzer.ExecutionGuard;
import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.time.Expiry;

import feature.spreadanalyzer.SpreadAnalyzerIf;

import jclient.ClientApp;
import jclient.Instrument2;

import jfix.SecurityType;

import sollerex.ContractParameterIf;

/**
 * The contracts of a pricescan request: the client's instrument of a contract id, and the contract
 * parameters that the pricescan reads of it.
 */
final class PricescanContracts {

	private PricescanContracts() {
	}

	/**
	 * @return the instrument the client knows for the contract id, Instrument2.INVALID when it knows
	 *         none
	 */
	static Instrument2 toInstrument(ContractID contractID) {
		Instrument2 instrument = contractID == null ? null : ClientApp.getInstance().getContractCache().find(contractID);
		return instrument == null ? Instrument2.INVALID : instrument;
	}

	/**
	 * @return the parameters of the contract, of the given security type and symbol, as the
	 *         analyzer's instrument of it gives them
	 */
	static ContractParameterIf createContractParam(SpreadAnalyzerIf analyzer, ContractID contractID,
			SecurityType secType, String symbol) {
		return new InstrumentParameter(analyzer, contractID, secType, symbol);
	}

	/**
	 * The parameters of one contract. Its derivatives' chain of underlyings is walked through the
	 * analyzer's instruments.
	 */
	private static final class InstrumentParameter implements ContractParameterIf {
		private final SpreadAnalyzerIf analyzer;
		private final ContractID conid;
		private final SecurityType secType;
		private final String symbol;
		private final Instrument2 instrument;

		InstrumentParameter(SpreadAnalyzerIf analyzer, ContractID conid, SecurityType secType, String symbol) {
			this.analyzer = analyzer;
			this.conid = conid;
			this.secType = secType;
			this.symbol = symbol;
			this.instrument = analyzer.getInstrument(Integer.valueOf(conid.getConid()));
		}

		@Override
		public ContractID getConid() {
			return conid;
		}

		/** @return the asset type of the security type's code, null for a type the pricescan has none for */
		@Override
		public Contract.AssetType getAssetType() {
			for (Contract.AssetType type : Contract.AssetType.values()) {
				if (secType != null && type.name().equals(secType.toString())) {
					return type;
				}
			}
			return null;
		}

		@Override
		public Currency getCurrency() {
			return Instrument2.isInvalid(instrument) ? null : Currency.valueOf(instrument.getCurrency());
		}

		@Override
		public Expiry getExpiry() {
			return ExecutionGuard.expiryOf(instrument);
		}

		/** The day of the expiry: the instrument carries no time of day. */
		@Override
		public Expiry getRealExpirationTime() {
			return getExpiry();
		}

		@Override
		public String getLabel() {
			return symbol;
		}

		@Override
		public double getMultiplier() {
			return Instrument2.isInvalid(instrument) || instrument.getMultiplier() <= 0 ? 1.0 : instrument.getMultiplier();
		}

		@Override
		public double getBeta(ContractID referenceContract) {
			return analyzer.getBeta(conid.getConid(), referenceContract);
		}

		@Override
		public ContractID getUnderlyingConid() {
			return Instrument2.isInvalid(instrument) || instrument.getUnderlyingConid() == 0 ? null
					: new ContractID(instrument.getUnderlyingConid());
		}

		/** The top of the chain of underlyings; a contract without one is its own. */
		@Override
		public ContractParameterIf getGenericUltimateUnderlying() {
			ContractID underlying = getUnderlyingConid();
			if (underlying == null || underlying.equals(conid)) {
				return this;
			}
			Instrument2 under = analyzer.getInstrument(Integer.valueOf(underlying.getConid()));
			InstrumentParameter parameter = Instrument2.isInvalid(under)
					? new InstrumentParameter(analyzer, underlying, null, null)
					: new InstrumentParameter(analyzer, underlying, under.getSecurityType(), under.getSymbol());
			return parameter.getGenericUltimateUnderlying();
		}

		/** A contract valued by an economic value rule (cash settled at its economic value). */
		@Override
		public boolean hasEconomicValueRule() {
			return !Instrument2.isInvalid(instrument) && instrument.isRuleEligible() && !Instrument2.isExcluded(instrument);
		}

		@Override
		public String toString() {
			return conid + " " + secType + " " + symbol;
		}
	}
}
