package rallero;

/**
 * Where the deep book reader looks up the instrument of a server tag.
 */
public interface AppContext
{
	/** The instrument subscribed under the server tag, null when none is. */
	Instrument2 getInstrument(int serverTag);
}
