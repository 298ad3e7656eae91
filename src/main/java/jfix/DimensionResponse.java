package jfix;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer to a ModelRequest: its request id and operation, the model or account it names, and
 * the values it lists (tag 6118, one per occurrence).
 */
public class DimensionResponse
{
	private final int requestId;
	private final FixDimensionRequest$RequestType requestType;
	private final String name;
	private final List<String> values = new ArrayList<String>();

	public DimensionResponse( FixMessageFields body)
	{
		requestId = body.getInt( FixRequest.REQUEST_ID_TAG);
		requestType = FixDimensionRequest$RequestType.fromCode( body.getInt( ModelRequest.OPERATION_TAG));
		name = body.getString( ModelRequest.NAME_TAG);

		if (body.getStrings( ModelRequest.VALUES_TAG) != null)
		{
			for (int i = 0; i < body.getStrings( ModelRequest.VALUES_TAG).size(); i++)
			{
				values.add( body.getString( ModelRequest.VALUES_TAG, i));
			}
		}
	}

	public int getRequestId() { return requestId; }

	public FixDimensionRequest$RequestType getRequestType() { return requestType; }

	public String getName() { return name; }

	public List<String> getValues() { return values; }

	/** The values, one item each. */
	public List<String> getItems() { return values; }
}
