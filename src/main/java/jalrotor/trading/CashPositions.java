package jalrotor.trading;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import jalrotor.PortfolioCashPosition;

import jclient.ClientApp;
import jclient.Instrument2;

import jfix.OrderFormatter;
import jfix.OrderRequest;
import jfix.SecurityType;

import jibtypes.OrderType;

import jutils.Log;

/**
 * Closes cash positions of the market value table: each currency balance is traded into the base
 * currency of the account by a market order on the currency pair, selling a balance and buying back
 * a debt.
 */
public class CashPositions {

	/** The exchange of the currency pairs (as feature.fx trades them). */
	private static final String FX_EXCHANGE = "IDEALPRO";

	private final ClientApp client;

	public CashPositions(ClientApp client) {
		this.client = client;
	}

	/**
	 * Sends one order for each position with a balance; stops at the first order that cannot be
	 * sent and tells the user over the owner.
	 */
	public void closePositions(JFrame owner, PortfolioCashPosition[] positions) {
		String base = client.clientConfig().baseCurrency();
		for (PortfolioCashPosition position : positions) {
			double balance = position.getCashBalance();
			if (balance == 0 || position.currency() == null || position.currency().equals(base)) {
				continue;
			}
			Instrument2 pair = new Instrument2(0, position.currency(), SecurityType.CASH, FX_EXCHANGE, base);
			OrderRequest request = new OrderRequest(position.getAccount().getAccountCode(),
					Long.toString(Math.round(Math.abs(balance))), OrderType.MARKET.getCode(), pair, null,
					Double.MAX_VALUE, balance > 0 ? OrderFormatter.SELL : OrderFormatter.BUY, -1, null);
			if (!client.sendRequest(request)) {
				Log.warn("the close order for " + position.currency() + " could not be sent");
				JOptionPane.showMessageDialog(owner, "The order could not be sent: there is no connection to the server.",
						position.currency(), JOptionPane.ERROR_MESSAGE);
				return;
			}
		}
	}
}
