package jfix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import jalrotor.KeyValuePair;
import jalrotor.def.AccountSpec;

/**
 * The answer to a model summary request: the account (tag 1), the model (6907) and the values,
 * one an occurrence of the key (6112) with its currency (15), value (6114) and time (52).
 */
public class ModelSummary implements Iterable<KeyValuePair>
{
	private final String account;
	private final String modelId;
	private final List<KeyValuePair> values = new ArrayList<KeyValuePair>();

	public ModelSummary( FixMessageFields body)
	{
		account = body.getString( 1);
		modelId = body.getString( ModelRequest.NAME_TAG);

		String requestId = body.getString( FixRequest.REQUEST_ID_TAG);
		AccountSpec spec = new AccountSpec( account == null ? "" : account);
		int count = body.getStrings( PortfolioValueUpdate.KEY_TAG) == null ? 0 : body.getStrings( PortfolioValueUpdate.KEY_TAG).size();

		for (int i = 0; i < count; i++)
		{
			values.add( new KeyValuePair( spec, body.getString( PortfolioValueUpdate.KEY_TAG, i), body.getString( PortfolioValueUpdate.CURRENCY_TAG, i), i,
					body.getString( PortfolioValueUpdate.VALUE_TAG, i), body.getString( PortfolioValueUpdate.TIME_TAG, i), i, requestId));
		}
	}

	public String getAccount() { return account; }

	public String getModelId() { return modelId; }

	public List<KeyValuePair> getValues() { return Collections.unmodifiableList( values); }

	@Override
	public Iterator<KeyValuePair> iterator()
	{
		return getValues().iterator();
	}
}
