package jclient;

/**
 * The settings that a model reads for an update run, with whether the run is active.
 */
public class UpdateSettings
{
	public static final int INACTIVE = 0;
	public static final int ACTIVE = 1;

	private int mode = INACTIVE;

	public void setMode(int mode) {
		this.mode = mode;
	}

	public int getMode() {
		return mode;
	}
}
