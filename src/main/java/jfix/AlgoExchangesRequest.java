package jfix;

import jclient.AlgoExchangesListener;
import jclient.ClientApp;

import jconnection.usermsg.MessageCodes;

import norrivio.algo.AlgoAttribute;
import norrivio.algo.AlgoAttributeMap;
import norrivio.algo.AlgoExchange;
import norrivio.algo.AlgoExchanges;
import norrivio.algo.Algorithm;

/**
 * Asks the server which exchanges allow algorithmic orders for a contract, and their algorithms
 * (user message AE: id 6158, contract 6008 and symbol 55). The answer (AE, the same id) names each
 * exchange (207), then each of its algorithms (847, the strategy) with its parameters (958 name,
 * 959 value type: Double, Integer, Boolean or text, 960 default value); it reaches the listener as
 * the algo exchanges.
 */
public class AlgoExchangesRequest extends FixRequest
{
	/** The user message type of algo exchange requests and their answers. */
	public static final int MESSAGE_TYPE = MessageCodes.fromName( "AE");
	public static final int EXCHANGE_TAG = 207;
	public static final int STRATEGY_TAG = 847;
	public static final int PARAMETER_NAME_TAG = 958;
	public static final int PARAMETER_TYPE_TAG = 959;
	public static final int PARAMETER_VALUE_TAG = 960;
	/** The name of the attribute whose value names an order's algorithm. */
	public static final String STRATEGY_ATTRIBUTE = "strategy";

	private final jclient.Instrument2 contract;

	public AlgoExchangesRequest( jclient.Instrument2 contract)
	{
		this.contract = contract;
	}

	@Override
	public void encode( StringBuffer sb)
	{
		FixWriter.appendInt( sb, 6040, MESSAGE_TYPE);
		FixWriter.appendInt( sb, REQUEST_ID_TAG, getRequestId());
		FixWriter.appendInt( sb, 6008, contract.getConid());
		FixWriter.appendTag( sb, 55, contract.getSymbol());
	}

	/**
	 * Sends the request; the answer of the same id reaches the listener (on the reader's thread).
	 *
	 * @return false when it could not be sent
	 */
	public boolean send( final AlgoExchangesListener listener)
	{
		ClientApp app = ClientApp.getInstance();
		MessageCodes router = app == null ? null : app.lookup( MessageCodes.class);
		if (router == null)
		{
			return false;
		}
		router.register( MESSAGE_TYPE, new jconnection.AccountMessageListener()
		{
			@Override
			public boolean isAllowed( int messageType)
			{
				return messageType == MESSAGE_TYPE;
			}

			@Override
			public void onMessage( int messageType, SessionFixMessage message)
			{
				if (message.getInt( REQUEST_ID_TAG) == getRequestId())
				{
					listener.exchangesReceived( read( message));
				}
			}
		});
		return app.send( this);
	}

	/** The exchanges, algorithms and parameters that the answer names, in its order. */
	public static AlgoExchanges read( SessionFixMessage message)
	{
		AlgoExchanges exchanges = new AlgoExchanges();
		AlgoExchange exchange = null;
		Algorithm algorithm = null;
		AlgoAttribute parameter = null;
		for (String field : message.getText().split( FixMessageBase.SEPARATOR))
		{
			int eq = field.indexOf( '=');
			String tag = eq > 0 ? field.substring( 0, eq) : "";
			String value = field.substring( eq + 1);
			if (tag.equals( String.valueOf( EXCHANGE_TAG)))
			{
				exchange = new AlgoExchange( value, true, false);
				exchanges.getExchanges().add( exchange);
				algorithm = null;
			}
			else if (tag.equals( String.valueOf( STRATEGY_TAG)) && exchange != null)
			{
				AlgoAttributeMap attributes = new AlgoAttributeMap();
				AlgoAttribute strategy = new AlgoAttribute( value, STRATEGY_ATTRIBUTE, null, true, true);
				strategy.setValue( value);
				strategy.setDisplayed( false);
				attributes.put( strategy);
				algorithm = new Algorithm( value, value, value, attributes);
				exchange.getAlgorithms().add( algorithm);
				parameter = null;
			}
			else if (tag.equals( String.valueOf( PARAMETER_NAME_TAG)) && algorithm != null)
			{
				parameter = new AlgoAttribute( algorithm.getName(), value, null, false, false);
				algorithm.getAttributes().put( parameter);
			}
			else if (tag.equals( String.valueOf( PARAMETER_TYPE_TAG)) && parameter != null)
			{
				parameter.setValueClass( "Double".equals( value) ? Double.class : "Integer".equals( value) ? Integer.class
						: "Boolean".equals( value) ? Boolean.class : String.class);
			}
			else if (tag.equals( String.valueOf( PARAMETER_VALUE_TAG)) && parameter != null)
			{
				Object typed = parameter.getValueClass() == Double.class ? (Object)Double.valueOf( value)
						: parameter.getValueClass() == Integer.class ? (Object)Integer.valueOf( value)
						: parameter.getValueClass() == Boolean.class ? (Object)Boolean.valueOf( value) : value;
				parameter.setDefaultValue( typed);
				parameter.setValue( typed);
			}
		}
		return exchanges;
	}

	/** Keeps the algorithm that an order's report names (847) as the strategy of the order's algo attributes; none leaves them. */
	public static void readAlgo( String algorithm, AlgoAttributeMap attributes)
	{
		if (algorithm == null || algorithm.equals( attributes.getAlgorithmName()))
		{
			return;
		}
		AlgoAttribute strategy = new AlgoAttribute( algorithm, STRATEGY_ATTRIBUTE, null, true, true);
		strategy.setValue( algorithm);
		attributes.put( strategy);
	}

	/** Writes the order's algorithm (847) and its parameters (958 name, 960 value) into an order message. */
	public static void appendAlgo( AlgoAttributeMap attributes, StringBuffer sb)
	{
		String algorithm = attributes.getAlgorithmName();
		if (algorithm == null)
		{
			return;
		}
		FixWriter.appendTag( sb, STRATEGY_TAG, algorithm);
		for (AlgoAttribute attribute : attributes.values())
		{
			if (!attribute.isStrategy() && attribute.getValue() != null)
			{
				FixWriter.appendTag( sb, PARAMETER_NAME_TAG, attribute.getName());
				FixWriter.appendTag( sb, PARAMETER_VALUE_TAG, attribute.getValue().toString());
			}
		}
	}
}
