package belvalio;

import trader.tab.TabEvent;
import trader.tab.Tabable;

/**
 * The content of a window that holds nothing of its own beyond what every content keeps (its
 * extended configurations: table layouts, splits, check boxes), such as the configuration window
 * and the clearing selection popup. It is restored as soon as it is asked to be, and it is not
 * copied with its window.
 */
public class DefaultContent extends AbstractContent {

	/** The tab that shows the content; null until the content is bound to one. */
	private transient Tabable m_owner;
	private transient boolean m_modified;

	@Override
	public void setTab(Tabable tab) {
		m_owner = tab;
		super.setTab(tab);
	}

	public Tabable getOwner() {
		return m_owner;
	}

	/** Whether the content holds changes that are not saved with its window yet. */
	public boolean isModified() {
		return m_modified;
	}

	public void setModified(boolean modified) {
		m_modified = modified;
	}

	/** Whether, with no contract saved, the content takes the contract its linked window is given. */
	public boolean usesDefaultContract() {
		return m_owner != null && m_owner.getTraderConfig() != null && m_owner.getTraderConfig().isLinked();
	}

	/** Nothing of its own to restore: the content is loaded once its tab is restored. */
	@Override
	public void restoreTabState(int fragmentCount, TabEvent tabEvent) {
		setLoaded(true);
	}

	@Override
	public void restoreState(Tabable tab) {
		setLoaded(true);
	}

	/** Starts anew: not loaded until it is restored. */
	@Override
	public void initContent() {
		setLoaded(false);
	}

	/** There is nothing of its own for the user to set up. */
	@Override
	public boolean isCustomizable() {
		return false;
	}

	@Override
	public ContentCopySettings getCopySettings() {
		return ContentCopySettings.DO_NOT_COPY;
	}

	/** Whether the content holds all that its window needs; a subclass with settings of its own checks them. */
	public boolean isComplete() {
		return true;
	}
}
