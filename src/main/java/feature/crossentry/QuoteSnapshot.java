package feature.crossentry;

import javax.swing.JFrame;

import belvalio.ComponentTab;
import belvalio.WindowConfiguration;

import jclient.ClientApp;

import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.Position;
import jclient.PositionModel;

import trader.common.WindowRegistry;
import trader.common.tag.TagType;
import trader.order.EntrySource;
import trader.tab.TabEvent;

/**
 * The tab of a cross entry window: it shows the window's panel, keeps the frame it is placed in
 * and the position model of the orders the window enters.
 */
public class QuoteSnapshot extends ComponentTab {
	private final PositionModel positionModel = new PositionModel();
	private TabEvent frame;

	QuoteSnapshot(CrossEntryContent content, Flags panel) {
		super(content, TagType.PERSISTENT_CROSS_ENTRY.getLabel(), panel);
	}

	public PositionModel getPositionModel() {
		return positionModel;
	}

	/** The frame the tab was placed in; null until the window manager sets it up. */
	public JFrame getFrame() {
		return frame;
	}

	public void setFrame(TabEvent frame) {
		this.frame = frame;
	}

	private EntrySource entrySource = EntrySource.DEFAULT;

	/**
	 * The window enters the order for the contract: its row (the contract's alone for an empty
	 * order) takes the place of the one it showed.
	 */
	public void enter(Instrument2 contract, OpenOrder order, EntrySource source) {
		entrySource = source == null ? EntrySource.DEFAULT : source;
		positionModel.clearRows();
		if (!Instrument2.isNull(contract)) {
			positionModel.addRow(new Position(contract, OpenOrder.isEmpty(order) ? null : order));
		}
	}

	/** Where the order the window shows came from. */
	public EntrySource getEntrySource() {
		return entrySource;
	}

	/** The panel the tab shows, which the window's hooks forward to. */
	static Flags content(QuoteSnapshot tab) {
		return (Flags) tab.getComponent();
	}

	static ClientApp app() {
		return ClientApp.getInstance();
	}

	/** Finds the frame that holds the tab among the registered windows. */
	static WindowRegistry.Finder<TabEvent> frameKey(final QuoteSnapshot tab) {
		return window -> window instanceof TabEvent && ((TabEvent) window).getTabs().contains(tab) ? (TabEvent) window : null;
	}

	/** The user's settings of the cross entry windows. */
	static Settings settings() {
		return new Settings();
	}

	/** The settings the persistent cross entry window is saved under. */
	static final class Settings {
		static final String WINDOW_NAME = "Persistent Cross Entry";

		/** The window's configuration in the user's settings, made on first use. */
		WindowConfiguration getWindowSettings() {
			return app().getSettings().getWindowSettings(WINDOW_NAME);
		}
	}
}
