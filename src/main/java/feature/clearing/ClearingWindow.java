/*
 * Undecorated dialog hosting a ClearingScrollPane as the combo's popup. initContent builds the
 * content, registers SearchAction, an activeWindow focus listener and a close listener, registers
 * with WindowUtils and focuses the table. dispose removes the focus listener, runs the content's
 * onClose, destroys the connection when the cache is set, then disposes the dialog; close and
 * onClosing both lead there.
 */
package feature.clearing;

import feature.font.FontAware;
import feature.font.FontType;

import java.beans.PropertyChangeListener;

import javax.swing.FocusManager;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JRootPane;

import veldaren.BaseDialog;
import veldaren.sidecar.SideCarWindow;

import trader.common.ComponentFactory;

import twslaunch.jutils.WindowUtils;
import twslaunch.trader.common.Destroyable;

class ClearingWindow extends BaseDialog implements FontAware, SideCarWindow {
	private static final String ACTIVE_WINDOW_PROPERTY = "activeWindow";
	private ClearingScrollPane content;
	private final Destroyable connection;
	private PropertyChangeListener focusListener;
	private boolean shown;
	private final FontType fontType;

	public ClearingWindow(JFrame parent, ClearingController owner,
			Destroyable connection, FontType fontType) {
		super(parent);
		// fontType must be set before initContent, because the ClearingScrollPane constructor
		// reads it through getFontType.
		this.fontType = fontType;
		initContent(owner);
		this.connection = connection;
	}
	
	public ClearingWindow(JDialog parent, ClearingController owner, Destroyable connection, FontType fontType) {
		super(parent);
		this.fontType = fontType;
		initContent(owner);
		this.connection = connection;
	}
	
	private void initContent(ClearingController owner) {
		setUndecorated(true);
		content = new ClearingScrollPane(owner,
				owner.getTable(), owner.getSearchPanel(), owner.getAccountSink(), this);

		getRootPane().setWindowDecorationStyle(JRootPane.NONE);

		ComponentFactory.registerAction(this, new SearchAction(this));
		focusListener = new ActiveWindowListener(this, owner);
		// Removed again in dispose, so the global FocusManager keeps no reference to a closed
		// window.
		FocusManager.getCurrentManager().addPropertyChangeListener(
				ACTIVE_WINDOW_PROPERTY, focusListener);
		setContentPane(content);
 
		// Packed after the content is set, so the size comes from
		// ClearingScrollPane.getPreferredSize.
		pack();
		addWindowListener( new WindowCloseListener(this));
		WindowUtils.register(this, true);
		content.getTable().requestFocus();
	}

	@Override
	public void dispose() {
		FocusManager.getCurrentManager().removePropertyChangeListener(
				ACTIVE_WINDOW_PROPERTY, focusListener);

		content.onClose();
		if (ClearingKey.getCache() != null) {
			if (connection != null) {
				// The connection is destroyed only when the cache is set.
				connection.destroy();
			}
		}
		super.dispose();
	}

	public void close() {
		dispose();
	}

	/** The user closes the window: it is closed as the popup closes it. */
	void onClosing() {
		close();
	}

	@Override
	public FontType getFontType() {
		return this.fontType;
	}
}
