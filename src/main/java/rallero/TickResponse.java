package rallero;

/**
 * What a generic tick did with a tick request: the position in the message after what it read,
 * and whether it is done with it or wants it again.
 */
public final class TickResponse
{
	/** The response of a tick that read nothing: the next byte is the first. */
	public static final TickResponse EXPECTED = new TickResponse(0, false, false);

	private final int nextByte;
	private final boolean done;
	private final boolean retry;

	public TickResponse(int nextByte, boolean done, boolean retry)
	{
		this.nextByte = nextByte;
		this.done = done;
		this.retry = retry;
	}

	public int nextByte()
	{
		return nextByte;
	}

	public boolean isDone()
	{
		return done;
	}

	public boolean isRetry()
	{
		return retry;
	}

	@Override
	public String toString()
	{
		return "TickResponse[next=" + nextByte + (done ? " done" : "") + (retry ? " retry" : "") + "]";
	}
}
