package jconnection.acctmsg;

import brokerage.PriceUtils;

import jalrotor.PortfolioType;
import jalrotor.def.AccountSpec;

import jclient.Instrument2;

import jconnection.AccountMessageListener;

import jfix.FixMessage2;
import jfix.FixMessageFields;
import jfix.SecurityType;

//-----------------------------------------------------------------------
/**
 * The positions message (38): each entry (account 1, contract 6008, symbol 55, size 53, average
 * cost 6009, market value 6114) becomes a position of the IB portfolio, whose listeners (the
 * portfolio and activity tables) show it.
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
	public void handle(final int type, final FixMessage2 fixMsg) {
		final FixMessageFields fields = new FixMessageFields(fixMsg.getText());
		for(int i = 0; fields.getString(6008, i) != null; i++) {
			final int conid = fields.getInt(6008, i);
			final double size = fields.getDouble(53, i);
			final PriceUtils position = new PriceUtils(new AccountSpec(fields.getString(1, i)), conid);
			position.setInstrument(new Instrument2(conid, fields.getString(55, i), SecurityType.fromCode(fields.getString(167, i)), fields.getString(207, i), "USD"));
			position.setPosition(size);
			position.setAverageCost(fields.getDouble(6009, i));
			if(size != 0) {
				position.setLastPrice(fields.getDouble(6114, i) / size / Math.max(1, position.getInstrument().getMultiplier()));
			}
			PortfolioType.IB.portfolio().update(position);
		}
	}
	//-----------------------------------------------------------------------
}
