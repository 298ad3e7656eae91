package jconnection.usermsg;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jclient.ClientApp;

import jfix.FixRequest;
import jfix.FixWriter;

/**
 * Asks for the combo configuration of exchanges (user message CC).
 */
public class ComboConfigRequest extends FixRequest
{
	/** The user message type of combo configuration requests and their answers. */
	public static final int MESSAGE_TYPE = MessageCodes.fromName( "CC");

	static final int EXCHANGE_TAG = 207;

	private final List<String> exchanges;

	public ComboConfigRequest( List<String> exchanges)
	{
		this.exchanges = new ArrayList<String>( exchanges);
	}

	public List<String> getExchanges() { return Collections.unmodifiableList( exchanges); }

	/** Sends the request for one exchange. */
	public static void send( String exchange)
	{
		send( Collections.singletonList( exchange));
	}

	/** Sends the request for the exchanges. */
	public static void send( List<String> exchanges)
	{
		ClientApp.getInstance().send( new ComboConfigRequest( exchanges));
	}

	@Override
	public void encode( StringBuffer sb)
	{
		FixWriter.appendInt( sb, 6040, MESSAGE_TYPE);
		FixWriter.appendInt( sb, REQUEST_ID_TAG, getRequestId());

		for (String exchange : exchanges)
		{
			FixWriter.appendTag( sb, EXCHANGE_TAG, exchange);
		}
	}
}
