package trader.tab;

/**
 * The alert of the main window that the account allocations failed their validation: active
 * until a check passes again.
 */
public class ValidationIndicator
{
	private volatile boolean alertActive;

	public boolean isAlertActive()
	{
		return alertActive;
	}

	public void setAlertActive(boolean alertActive)
	{
		this.alertActive = alertActive;
	}
}
