package jfix;

/**
 * How the assistant (bot) panel stood when a window was opened from it, so that the window can
 * put it back when it closes.
 */
public enum BotUiState
{
	/** Not opened from the assistant. */
	NONE,
	COLLAPSED,
	EXPANDED;

	/** True when the window was opened from the assistant. */
	public boolean isFromBot()
	{
		return this != NONE;
	}
}
