package jfix;

import jalrotor.def.AccountSpec;

import jconnection.usermsg.MessageCodes;

import trader.order.OrderContext;

/**
 * Asks the server for values of an account (user message AV): the keys named, in the currency
 * given (the account's base currency when null), once or, subscribed, whenever they change.
 */
public class AccountValueRequest extends FixSession
{
	/** The user message type of account value requests and their answers. */
	public static final int MESSAGE_TYPE = MessageCodes.fromName( "AV");

	static final int KEYS_TAG = 6118;
	static final int CURRENCY_TAG = 15;
	static final int SUBSCRIBE_TAG = 263;

	private final AccountSpec account;
	private final String[] keys;
	private final String currency;
	private final OrderContext context;
	private boolean subscribe;

	public AccountValueRequest( AccountSpec account, String[] keys, String currency, OrderContext context)
	{
		this.account = account;
		this.keys = keys == null ? new String[ 0] : keys.clone();
		this.currency = currency;
		this.context = context;
	}

	public AccountSpec getAccount() { return account; }

	public String[] getKeys() { return keys.clone(); }

	public OrderContext getContext() { return context; }

	public boolean isSubscribe() { return subscribe; }

	/** Subscribed, the server sends the values again whenever they change. */
	public void setSubscribe( boolean subscribe) { this.subscribe = subscribe; }

	@Override
	public void encode( StringBuffer sb)
	{
		FixWriter.appendInt( sb, 6040, MESSAGE_TYPE);
		FixWriter.appendInt( sb, REQUEST_ID_TAG, getRequestId());
		FixWriter.appendTag( sb, 1, account == null ? null : String.valueOf( account.getId()));
		FixWriter.appendTag( sb, KEYS_TAG, String.join( ",", keys));
		FixWriter.appendTag( sb, CURRENCY_TAG, currency);
		FixWriter.appendTag( sb, SUBSCRIBE_TAG, subscribe ? "1" : "0");
	}
}
