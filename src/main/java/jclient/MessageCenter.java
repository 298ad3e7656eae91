package jclient;

import feature.dividends.DividendManager;
import feature.dividends.DividendPayment;
import feature.dividends.DividendSchedule;

import jfix.SessionFixMessage;

import jutils.CalendarWrapper;
import jutils.Log;
import jutils.async.Callback;

/**
 * Where the session's messages meet their services: the news connection's health, the dividend
 * adjustments of contracts and the dispatch of execution reports to the orders.
 */
public class MessageCenter
{
	private final ClientApp app;
	private final RssConnection rssConnection = new RssConnection();
	private final AdjustmentService adjustmentService = new AdjustmentService();
	private final ExecutionDispatcher executionDispatcher = new ExecutionDispatcher();

	MessageCenter(ClientApp app) {
		this.app = app;
	}

	public RssConnection getRssConnection() {
		return rssConnection;
	}

	public AdjustmentService getAdjustmentService() {
		return adjustmentService;
	}

	public ExecutionDispatcher getExecutionDispatcher() {
		return executionDispatcher;
	}

	/** The news connection: its health is the summary of the news diagnostics. */
	public class RssConnection
	{
		public String getHealth() {
			return app.getNewsManager().getDiagnostics().getSummary();
		}
	}

	/** The price adjustments that a contract's dividends make. */
	public class AdjustmentService
	{
		/**
		 * Hands the callback the spread that the dividends of the contract's schedule in use make
		 * from the date (yyyyMMdd) on: the sum of the payments whose ex-date is not before it.
		 */
		public void requestSpreads(int conid, String symbol, String exchange, DividendManager dividends, String currency,
				String account, String date, Callback<Double> callback) {
			double spread = 0;
			DividendSchedule schedule = dividends.getSchedule(conid);
			if (schedule != null) {
				for (DividendPayment payment : schedule.getPayments()) {
					if (payment.getDate() != null && CalendarWrapper.formatDate(payment.getDate().getTime()).compareTo(date) >= 0) {
						spread += payment.getAmount();
					}
				}
			}
			Log.info("dividend spread of " + symbol + "@" + exchange + " " + currency + " for account " + account + " from " + date + ": " + spread); // $NON-NLS-1$
			callback.execute(Double.valueOf(spread));
		}
	}

	/** Hands execution reports to the orders, as the server's reports are. */
	public class ExecutionDispatcher
	{
		public void dispatch(SessionFixMessage message, talrenex.ExecutionReport report) {
			OrdersManager orders = app.getOrdersManager();
			if (orders == null) {
				Log.warn("no orders manager, execution report dropped: " + report); // $NON-NLS-1$
				return;
			}
			Log.invokeLater(() -> orders.update(message));
		}
	}

	/** Shows the text of the message key (ji18n.Language) to the user over the main window. */
	public void showMessage(String key) {
		jutils.Log.showMessage(ClientApp.getMainWindow(), ji18n.Language.get(key));
	}
}
