package jclient.selectmenu;

import jclient.ClientApp;
import jclient.ContractReference;
import jclient.Messenger;
import jclient.ResultSink;
import jclient.ResultSinkFactory;

import jalrorio.proxy.ProxyClient;

import jfix.SecurityType;

import elrelin.DialogView;

/**
 * Opens the contract dialog for a cash contract and creates the result sinks for it.
 */
public class SubmitAction implements ResultSinkFactory {

	private final Runnable completion;
	private final Messenger messenger;

	private static ClientApp getManager() {
		return ClientApp.instance();
	}

	/**
	 * Prompt user with the contract dialog for a cash contract.
	 *
	 * @param pair    symbol in the first three characters, currency in characters five to seven
	 * @param messenger    messenger passed to the dialog
	 */
	public static void submit(String pair,Messenger messenger,DialogView view,Runnable completion) {

		// The pair needs at least seven characters, and the character at index three is skipped.
		// For example, "EUR.USD" gives symbol EUR and currency USD. Shorter input throws
		// StringIndexOutOfBoundsException.
		String symbol=pair.substring(0, 3);
		String currency=pair.substring(4, 7);

		ContractReference contract = new ContractReference();
		// Conid 0 is set, so the contract is described only by symbol, currency and CASH type.
		contract.setConid(0);
		contract.setSymbol(symbol);
		contract.setCurrency(currency);
		contract.setSecType(SecurityType.CASH);
		getManager().showContractDialog(messenger, contract, view, new SubmitAction(completion,messenger));
	}

	/**
	 * Constructor.
	 *
	 * @param completion   handler kept for the result sinks
	 * @param messenger  messenger passed to the result sinks
	 */
	private SubmitAction(Runnable completion,Messenger messenger) {
		this.completion = completion;
		this.messenger = messenger;
	}

	@Override
	public ResultSink createOrderSink(ContractReference contract,Messenger sourceMessenger,DialogView view) {
		// Both sinks use the messenger given to submit, not the sourceMessenger passed here. The
		// CFD flag follows the contract's own type.
		return new OrderParameters(this,contract, messenger,contract.getSecType() == SecurityType.CFD,view,view);	
	}
		
	@Override
	public ResultSink createProxySink(ContractReference contract,ProxyClient proxy,DialogView view) {
		return new ProxyResultSink(this,contract,messenger,contract.getSecType()==SecurityType.CFD,view);		
	}

	static Runnable accessCompletion(SubmitAction action) {
		return action.completion;
	}

}
