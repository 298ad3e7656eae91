package jconnection.acctmsg;

import brokerage.PnLInputs;
import brokerage.PriceUtils;

import feature.combo.position.ComboPositionAggregation;
import feature.pnl.DailyPnLMgr;
import feature.pnl.PnLDataSource;

import java.util.Collections;

import jalrotor.PortfolioType;
import jalrotor.def.AccountSpec;

import jclient.ClientApp;
import jclient.Instrument2;

import jconnection.AccountMessageListener;

import jfix.SessionFixMessage;
import jfix.FixMessageFields;
import jfix.SecurityType;

import talrenex.ContractPnLCalc;
import talrenex.TradeRecord;
import talrenex.calc.OpeningPosition$Remarks;
import talrenex.calc.PriceSource;

//-----------------------------------------------------------------------
/**
 * The positions message (38): each entry (account 1, contract 6008, symbol 55, size 53, multiplier
 * 231, average cost 6009, market value 6114, the P&L realized in it 6115) becomes a position of the IB
 * portfolio, whose listeners (the portfolio and activity tables) show it; its daily P&L starts from
 * the entry's start of day.
 */
public class PositionUpdateHandler implements AccountMessageListener {
	//-----------------------------------------------------------------------
	public static final int messageType = 38;
	//-----------------------------------------------------------------------
	@Override
	public boolean isSubscribed(final int type) {
		return type == messageType;
	}
	//-----------------------------------------------------------------------
	@Override
	public void handle(final int type, final SessionFixMessage fixMsg) {
		final FixMessageFields fields = new FixMessageFields(fixMsg.getText());
		for(int i = 0; fields.getString(6008, i) != null; i++) {
			final int conid = fields.getInt(6008, i);
			final double size = fields.getDouble(53, i);
			final PriceUtils position = new PriceUtils(new AccountSpec(fields.getString(1, i)), conid);
			position.setInstrument(new Instrument2(conid, fields.getString(55, i), SecurityType.fromCode(fields.getString(167, i)), fields.getString(207, i), "USD",
					null, 0, null, Math.max(1, fields.getInt(231, i)), null));
			position.setPosition(size);
			position.setAverageCost(fields.getDouble(6009, i));
			final double multiplier = Math.max(1, position.getInstrument().getMultiplier());
			if(size != 0) {
				position.setLastPrice(fields.getDouble(6114, i) / size / multiplier);
			}
			PortfolioType.IB.portfolio().update(position);
			registerValues(position, size, multiplier, fields.getDouble(6115, i)).attach(startOfDay(position.getAccount(), conid, fields, i), "positions");
		}
	}
	//-----------------------------------------------------------------------
	/**
	 * The start-of-day figures of the account's daily P&L (DailyPnLMgr), which the position's daily
	 * P&L calculator measures from: the entry's price (8057) and position (6064) at midnight and the
	 * money traded since (6822), the tags of the daily P&L messages.
	 */
	private static PnLDataSource startOfDay(final AccountSpec account, final int conid, final FixMessageFields fields, final int i) {
		final DailyPnLMgr daily = ClientApp.getInstance().lookup(DailyPnLMgr.class);
		daily.request(account);
		final PnLDataSource source = daily.getDataSource(account);
		source.setPriceAtMidnight(conid, fields.getDouble(8057, i));
		source.setPositionAtMidnight(conid, fields.getDouble(6064, i));
		source.setMoneyTradedSinceMidnight(conid, fields.getDouble(6822, i));
		return source;
	}
	//-----------------------------------------------------------------------
	/**
	 * Keeps the P&L values of the position (its size, cost, realized P&L and last price) in the
	 * session's store, where the portfolio's columns find them by account and contract.
	 */
	private static ContractPnLCalc registerValues(final PriceUtils position, final double size, final double multiplier, final double realizedPnl) {
		final PnLInputs inputs = new PnLInputs();
		inputs.setMultiplier(multiplier);
		final ContractPnLCalc values = new ContractPnLCalc(position.getAccount(), position.getInstrument(), inputs,
				new PriceSource(size, position.getAverageCost(), OpeningPosition$Remarks.NONE, position.getAverageCost() * multiplier),
				Collections.<TradeRecord>emptyList());
		values.setPosition(size, size == 0 ? 0 : values.getCostBasis(), realizedPnl, values.getAverageCost(), null); // its realized P&L, at the cost the opening gave it
		values.getPnlAt(position.getLastPrice(), ComboPositionAggregation.NONE); // the last price
		ClientApp.getInstance().getPositionValuesStore().register(position.getAccount(), values);
		return values;
	}
	//-----------------------------------------------------------------------
}
