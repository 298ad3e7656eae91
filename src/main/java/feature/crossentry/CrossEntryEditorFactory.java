package feature.crossentry;

import feature.font.FontType;

import java.awt.Component;

import javax.swing.ActionMap;

import qmor.orderui.OrdersPanel;

import trader.extendedentry.EntryContext;
import trader.extendedentry.EntryHelper;
import trader.extendedentry.OrderPanelFactory;

/**
 * Factory that creates {@link CrossOptionsPanel} panels for CrossEntry frames.
 */
public class CrossEntryEditorFactory extends OrderPanelFactory {

	/** Singleton instance. */
	private static CrossEntryEditorFactory instance;

	/** Private constructor. Use {@link #getInstance()}. */
	private CrossEntryEditorFactory() { }

	/**
	 * Returns the singleton instance.
	 *
	 * @return the CrossEntryEditorFactory instance
	 */
	public static synchronized CrossEntryEditorFactory getInstance() {
		// This is a lazy singleton guarded by the class lock. When check() returns null, no
		// instance is created, so null is returned unless one was built before.
		final String[] flow = FlowGuard.check();
		if (flow != null) {
			if (instance == null) {
				instance = new CrossEntryEditorFactory();
			}
		}
		return instance;
	}

	@Override
	protected OrdersPanel createPanel(
			final EntryContext cs,
			final EntryHelper helper,
			final boolean model_from_contract,
			final Component origin_panel,
			final ActionMap action_map,
			final FontType font) {
		// Every call builds a new CrossOptionsPanel panel.
		return new CrossOptionsPanel(helper, origin_panel, action_map);
	}

}
