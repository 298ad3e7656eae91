package jclient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Where the optional features hook into the application: their configurations register here, so
 * that the application can reach all of them.
 */
public final class ApplicationHooks
{
	public static final ApplicationHooks INSTANCE = new ApplicationHooks();

	/** Makes the split view of a sidecar scanner page around its scrolled rows. */
	public static SplitPaneFactory splitPaneFactory = scanner.sidecar.SidecarSplitView::new;

	/** Makes the split view of a page's rows, under the page's split name. */
	public interface SplitPaneFactory {
		scanner.sidecar.SidecarSplitView create(javax.swing.JScrollPane rows, String splitContext);
	}

	private final List<Object> configs = new CopyOnWriteArrayList<Object>();

	private ApplicationHooks() {
	}

	/**
	 * Registers a feature's configuration once.
	 */
	public void register(Object config) {
		if (!configs.contains(config)) {
			configs.add(config);
		}
	}

	/**
	 * The tables that features show under their charts.
	 */
	public static final class ContentTable {
		private ContentTable() {
		}

		/** The table under the financial summary chart. */
		public static cybezo.DetailView createDetailView() {
			return new cybezo.FinancialDetailTable();
		}
	}
}
