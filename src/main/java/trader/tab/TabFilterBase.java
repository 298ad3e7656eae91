package trader.tab;

import feature.desktop.MappedLinkListener;

import javax.swing.JFrame;

import jclient.ClientApp;

/**
 * A host of the main frame that takes only the windows its filter accepts.
 */
public abstract class TabFilterBase implements TabWindowHost
{
	public abstract boolean accepts(MappedLinkListener nodeIter);

	@Override
	public boolean isAccepted(MappedLinkListener listener)
	{
		return accepts(listener);
	}

	/** Brings the accepted window to front. */
	@Override
	public void bringToFront(MappedLinkListener listener, boolean trackPrevious)
	{
		if (listener != null && accepts(listener))
		{
			listener.toFront();
		}
	}

	@Override
	public JFrame getFrame()
	{
		return ClientApp.instance().getMainFrame();
	}

	@Override
	public boolean canClose()
	{
		return true;
	}
}
