package scanner.sidecar.vehicle;

import jclient.ClientApp;

/**
 * This class is the task that updates the window if it is visible.
 */
class ShowWindowTask implements Runnable
{

	/**
	 * This is the owning instance.
	 */
	final FilterSelectorPanel owner;

	/**
	 * Creates a new ShowWindowTask
	 *
	 * @param owner the owning instance.
	 */
	ShowWindowTask(final FilterSelectorPanel owner)
	{
		this.owner = owner;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run()
	{
		final int flag = ControlFlags.runFlag();
		FilterSelectorDialog frame = FilterSelectorPanel.getWindow(owner);
		// With runFlag() nonzero, a hidden window is left alone and the sidecar-shown setting is
		// not written.
		if (flag != 0)
			{
				if (!frame.isVisible())
					{
						return;
					}
				frame = FilterSelectorPanel.getWindow(owner);
			}
		frame.updateLayout();
		ClientApp.getInstance().getSession().getSettings().setSidecarShown(true);
	}

}
