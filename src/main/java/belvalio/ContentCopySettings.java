package belvalio;

import jclient.ClientApp;
import jclient.MainFrame;

import trader.tab.TabConstants;

/**
 * How a content is copied when its tab or window is duplicated: whether a copy is made at all, and
 * the windows (a tab set, a main frame or the settings of such windows) that the copy goes to. DO_NOT_COPY makes none.
 */
public class ContentCopySettings {
	public static final ContentCopySettings DO_NOT_COPY = new ContentCopySettings(null, false);

	private final Object m_scope;
	private final boolean m_copy;
	private CopyListener m_copyListener;

	/** Told of each copy made with these settings, to carry over what the copy does not hold. */
	public interface CopyListener {
		void contentCopied(AbstractContent copy);
	}

	private ContentCopySettings(Object scope, boolean copy) {
		m_scope = scope;
		m_copy = copy;
	}

	/** A copy into the given scope: a tab set, a main frame or the settings that say where copies go. */
	public static ContentCopySettings create(Object scope, boolean copy) { return new ContentCopySettings(scope, copy); }
	public static ContentCopySettings of(TabConstants tabs, boolean copy) { return create(tabs, copy); }
	public static ContentCopySettings of(TabConstants tabs) { return create(tabs, true); }
	public static ContentCopySettings of(MainFrame frame) { return new ContentCopySettings(frame, true); }

	/** The settings for the user's copy setting: a copy into the tab set, or DO_NOT_COPY. */
	public static ContentCopySettings fromValue(boolean copy) {
		return copy ? of(ClientApp.getInstance().getTabConstants()) : DO_NOT_COPY;
	}
	public static ContentCopySettings from(boolean copy) { return fromValue(copy); }

	/** Whether the content is copied. */
	public boolean isCopy() { return m_copy; }

	public CopyListener getCopyListener() { return m_copyListener; }
	public void setCopyListener(CopyListener listener) { m_copyListener = listener; }

	/** The factory that the copy goes to, when the scope is one; else null. */
	public trader.common.factory.AccountWindowHandler getAccountWindowHandler() {
		return m_scope instanceof trader.common.factory.AccountWindowHandler ? (trader.common.factory.AccountWindowHandler) m_scope : null;
	}

	/** The scope that the copy goes to; null for DO_NOT_COPY. */
	public Object getScope() { return m_scope; }

	/** A copy into the windows of the factory (a window copied from another of its kind). */
	public static ContentCopySettings forFactory(trader.common.factory.WindowFactory factory) { return create(factory, true); }
}
