package rallero;

/**
 * Where the deep book reader looks up the instrument of a server tag.
 */
public interface TagInstrumentLookup
{
	/** The instrument subscribed under the server tag, null when none is. */
	DeepBookInstrument getInstrument(int serverTag);
}
