package jfix;

import java.util.ArrayList;
import java.util.List;

import jutils.ArString;

/**
 * The answer to a model request for one account: the operation (6905), the account (1), the
 * account codes it names (6908, one per occurrence) with their model value ids (6118, in the
 * same order) and an error text (58) when it failed.
 */
public class ModelResponse
{
	static final int ACCOUNT_CODES_TAG = 6908;

	private final String requestId;
	private final FixDimensionRequest$RequestType type;
	private final String account;
	private final String error;
	private final ArString accountCodes = new ArString();
	private final ArString valueIds = new ArString();

	public ModelResponse( FixMessageFields body)
	{
		requestId = String.valueOf( body.getInt( FixRequest.REQUEST_ID_TAG));
		type = FixDimensionRequest$RequestType.fromCode( body.getInt( ModelRequest.OPERATION_TAG));
		account = body.getString( 1);
		error = body.getString( 58);
		copy( body, ACCOUNT_CODES_TAG, accountCodes);
		copy( body, ModelRequest.VALUES_TAG, valueIds);
	}

	private static void copy( FixMessageFields body, int tag, List<String> into)
	{
		if (body.getStrings( tag) != null)
		{
			for (int i = 0; i < body.getStrings( tag).size(); i++)
			{
				into.add( body.getString( tag, i));
			}
		}
	}

	/** The id of the request answered, as the model requests' callbacks are kept under it. */
	public String getRequestId() { return requestId; }

	public FixDimensionRequest$RequestType getType() { return type; }

	public String getAccount() { return account; }

	/** The error text, or null when the request succeeded. */
	public String getError() { return error; }

	public ArString getAccountCodes() { return accountCodes; }

	/** The accounts a GET_ACCOUNTS answer lists. */
	public ArrayList<String> getAccounts() { return accountCodes; }

	public ArString getValueIds() { return valueIds; }
}
