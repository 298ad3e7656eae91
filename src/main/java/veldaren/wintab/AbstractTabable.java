package veldaren.wintab;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JToolBar;

import jclient.ClientApp;
import jclient.Instrument2;

import belvalio.AbstractContent;

import feature.font.FontType;

import veldaren.QuoteSubscriber;

import trader.common.IconSource;
import trader.common.TabCategory;
import trader.tab.TabEvent;

/**
 * The base of a tab's view: it holds the tab's content and main panel and the quote subscribers
 * the tab registered, and tells whether the tab is set up and showing. A subclass gives the
 * tab's names, kind, menus and listener, and what it does when activated and when ready.
 */
public abstract class AbstractTabable {

	private final AbstractContent content;
	private final List<QuoteSubscriber> subscribers = new ArrayList<QuoteSubscriber>();
	private JPanel mainPanel;
	private boolean setUp;

	protected AbstractTabable(AbstractContent content) {
		this.content = content;
	}

	protected AbstractContent content() {
		return content;
	}

	protected static ClientApp client() {
		return ClientApp.instance();
	}

	protected void setMainPanel(JPanel mainPanel) {
		this.mainPanel = mainPanel;
	}

	/** The component that owns what the tab opens: its main panel. */
	public JPanel getOwner() {
		return mainPanel;
	}

	protected void registerSubscriber(QuoteSubscriber subscriber) {
		subscribers.add(subscriber);
	}

	/** Marks the tab set up, once onTabableReady has built what needs the host. */
	protected void completeSetup() {
		setUp = true;
	}

	/** Whether the tab is set up and its main panel is on screen. */
	public boolean isShown() {
		return setUp && mainPanel != null && mainPanel.isShowing();
	}

	/** Called by the host when the tab becomes the active one. */
	public void activate() {
		onActivated();
	}

	public boolean isDetachable() {
		return true;
	}

	/** Drops the tab's subscribers and main panel. */
	public void destroy() {
		subscribers.clear();
		setUp = false;
		mainPanel = null;
	}

	protected abstract void onActivated();

	/** Called once the tab's host exists. */
	public abstract void onTabableReady();

	public abstract TabEvent getTabHost();

	public abstract TabListener getTabListener();

	public abstract boolean accept(Instrument2 instrument);

	public abstract TabCategory getCategory();

	public abstract String getTabName();

	public abstract String getSubtitle();

	public abstract IconSource getWindowType();

	public abstract FontType getFontType();

	public abstract JMenuBar getMenuBar();

	public abstract JToolBar getToolBar();
}
