package belvalio;

import lannovio.IRestrictedWindow;

import jfix.ConidExchangePair;

import trader.common.PanelSettings;
import trader.tab.TabEvent;
import trader.tab.Tabable;

/**
 * Content of a restricted window, of which a group holds one for each contract
 * ({@link IRestrictedWindow}). The content names its contract, the kind of window and the panel
 * settings it shares; the tab state it is restored from is handed to {@link #handleUpdate} and
 * {@link #handleEvent}.
 */
public abstract class RestrictedWindowContent extends AbstractContent {

	/**
	 * @return the kind of restricted window that shows this content
	 */
	protected abstract IRestrictedWindow.Type getWindowType();

	/**
	 * @return the panel settings that the window of this content is drawn with
	 */
	protected abstract PanelSettings getSettings();

	/**
	 * @return the contract of the window, or null while none is chosen
	 */
	public abstract ConidExchangePair getConidExchangePair();

	public abstract void clearConidExchangePair();

	/**
	 * @return true if this kind of window can be shown for the client
	 */
	public abstract boolean isSupported();

	/**
	 * @return true if the content holds changes that are not saved yet
	 */
	public abstract boolean isDirty();

	public abstract void handleUpdate(int id, TabEvent event);

	public abstract void handleEvent(Tabable tabable);

	@Override
	public void restoreTabState(int i, TabEvent tabEvent) {
		handleUpdate(i, tabEvent);
	}

	@Override
	public void restoreState(Tabable tab) {
		handleEvent(tab);
	}

	/**
	 * A fresh content names no contract yet.
	 */
	@Override
	public void initContent() {
		clearConidExchangePair();
	}

	/**
	 * Customizable while the window is supported and no contract is chosen yet.
	 */
	@Override
	public boolean isCustomizable() {
		return isSupported() && getConidExchangePair() == null;
	}

	/**
	 * A group holds one restricted window for each contract, so a copied page does not copy it.
	 */
	@Override
	public ContentCopySettings getCopySettings() {
		return ContentCopySettings.DO_NOT_COPY;
	}
}
