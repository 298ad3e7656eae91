package jfix;

/**
 * The state of the live TV entitlement that the watermark shows: the message, the time the next
 * free viewing starts, whether the user may resume now, and an alternative offer.
 */
public class LiveTvStatus
{
	private final String message;
	private final long nextFreeTime;
	private final boolean resumeAllowed;
	private final String alternative;
	private final boolean alternativeHidden;

	/** nextFreeTime is in milliseconds since the epoch; Long.MAX_VALUE when none is known. */
	public LiveTvStatus( String message, long nextFreeTime, boolean resumeAllowed, String alternative, boolean alternativeHidden)
	{
		this.message = message;
		this.nextFreeTime = nextFreeTime;
		this.resumeAllowed = resumeAllowed;
		this.alternative = alternative;
		this.alternativeHidden = alternativeHidden;
	}

	public String getMessage() { return message; }

	public long getNextFreeTime() { return nextFreeTime; }

	public boolean isResumeAllowed() { return resumeAllowed; }

	/** The alternative offered while viewing is paused; null when there is none. */
	public String getAlternative() { return alternative; }

	public boolean isAlternativeHidden() { return alternativeHidden; }
}
