package feature.crossentry;

import feature.configure.plugins.generic.NewsConstants;
import feature.font.OpenSettingAction;

import norrivio.attribs.CrossType;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.TransferHandler;
import javax.swing.UIManager;

import jclient.ClientApp;
import jclient.ClientWindow;
import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.PositionModel;
import jclient.TabbedWindow;
import jclient.WindowManager;

import belvalio.WindowGroup;

import veldaren.plaf.ToolbarPanel;

import jutils.Log;

import trader.common.WindowSlot;
import trader.common.tag.Tag;
import trader.common.tag.TagType;
import trader.constrained.ConstrainedFrameOption;
import trader.constrained.ConstrainedWindowManager;
import trader.order.EntrySource;

import trader.tab.TabEvent;
import trader.tab.TabList;
import trader.tab.TabPlacement;
import trader.tab.TabWindowHost;
import trader.tab.Tabable;

/**
 * Manages the CrossEntry windows.
 *
 * <p>Each CrossEntry frame holds a {@link QuoteSnapshot} and uses the
 * {@link CrossEntryTransferHandler} of this manager.</p>
 */
public class CrossEntryWindowManager extends ConstrainedWindowManager {

	/* ──────────────────────────── Constants ──────────────────────────────────────────── */

	/** The window group name for CrossEntry windows. */
	public static final String TITLE = "Persistent Cross Entry";

	/** Minimum frame width (px). */
	public static final int DEFAULT_WIDTH = 450;

	/** Minimum frame height (px). */
	public static final int DEFAULT_HEIGHT = 280;

	/** CrossEntry-specific transfer handler. */
	private final TransferHandler transferHandler = new CrossEntryTransferHandler();

	/**
	 * Returns the transfer handler for this window's tables.
	 *
	 * @return the CrossEntry transfer handler, never null
	 */
	public TransferHandler getTransferHandler() {
		return transferHandler;
	}

	/* ──────────────────────────── Abstract method implementations ────────────────────── */

	/** {@inheritDoc} */
	@Override
	protected Tag titleTag() {
		return TagType.PERSISTENT_CROSS_ENTRY;
	}

	/* ──────────────────────────── Public API ─────────────────────────────────────────── */

	/**
	 * Returns true if the order is empty or can be modified.
	 *
	 * @param og the OpenOrder to check
	 * @return true if a CrossEntry window can be shown for the order
	 */
	public static boolean canShowCrossEntry(final OpenOrder og) {
		// When check() returns null, only empty orders qualify. Otherwise a non-empty order also
		// qualifies if it is modifiable.
		final String[] flow = FlowGuard.check();
		boolean result = OpenOrder.isEmpty(og);
		if (flow != null) {
			if (!result) {
				result = og.isModifiable();
			}
		}
		return result;
	}

	/**
	 * Returns true if CrossEntry is allowed for the given contract.
	 *
	 * @param dg the Instrument2 to check
	 * @return true if CrossEntry is allowed for this contract
	 */
	public static boolean canCrossEntry(final Instrument2 dg) {
		final String[] flow = FlowGuard.check();
		boolean f = Instrument2.isNull(dg);
		if (flow == null) {
			return f;
		}

		// In restricted mode a non-null primary contract is accepted before any other test, so the
		// expiry, crossable and tradable checks below never apply to it.
		if (!f) {
			if (ClientApp.instance().getConfig().isRestrictedMode() && CrossType.isPrimaryCross(dg)) {
				return true;
			}
			f = Instrument2.isNull(dg);
		}

		// Null, expired, non-crossable or non-tradable contracts are rejected in this order.
		// Listed non-combo contracts are then accepted. Combos need allowsCombo. Everything else
		// needs a cross type with crossing enabled.
		if (f) return false;
		if (dg.isExpired()) return false;
		if (!CrossType.isCrossable(dg)) return false;
		if (!dg.isTradable()) return false;
		if (dg.isListed() && !dg.isCombo()) return true;
		if (dg.isCombo() && CrossType.allowsCombo(dg)) return true;
		return CrossType.hasCrossType(dg) && CrossType.isCrossEnabled(dg);
	}

	// Returns true for frames that hold a QuoteSnapshot.
	@Override
	protected boolean accepts(final ClientWindow event) {
		final String[] flow = FlowGuard.check();
		// When check() returns non-null, only frames holding a QuoteSnapshot tab are accepted.
		// When it returns null, every TabEvent is accepted.
		boolean cond = event instanceof TabEvent;
		if (flow != null) {
			if (!cond) return false;
			cond = ((TabEvent) event).hasContent(QuoteSnapshot.class);
		}
		return cond;
	}

	// ── Validation / UI helpers ──────────────────────────────────────────────

	/**
	 * Opens CrossEntry for the given contract with an empty order.
	 *
	 * @param dg         the contract
	 * @param group      the preferred window group, or {@code null} for default
	 * @param fromParent the host window that initiated this action
	 */
	public void openCrossEntryForContract(final Instrument2 dg, final WindowGroup group,
	                                      final TabWindowHost fromParent) {
		openCrossEntry(group, dg, OpenOrder.EMPTY, EntrySource.DEFAULT, fromParent);
	}

	/**
	 * Opens CrossEntry for the contract of the given order, unless the order is empty.
	 *
	 * @param og         the order
	 * @param group      the preferred window group, or {@code null} for default
	 * @param fromParent the host window that initiated this action
	 */
	public void openCrossEntryForOrder(final OpenOrder og, final WindowGroup group,
	                                   final TabWindowHost fromParent) {
		// An empty order opens nothing and logs nothing.
		if (!OpenOrder.isEmpty(og)) {
			final Instrument2 dg = og.getContract();

			openCrossEntry(group, dg, og, EntrySource.DEFAULT, fromParent);
		}
	}

	/**
	 * Sets up the given frame with the given CrossEntryContent.
	 *
	 * @param f            the frame to display the content in
	 * @param userContent  the content to show
	 */
	public void setupCrossEntryFrame(final TabEvent f, final CrossEntryContent userContent) {
		final Flags simulation = new Flags(userContent, transferHandler);

		f.setFontSetting(new OpenSettingAction(NewsConstants.DEFAULT_SETTING, "", NewsConstants.DEFAULT_SETTING));
		// This cast assumes the Flags content is a QuoteSnapshot; any other type throws
		// ClassCastException.
		final QuoteSnapshot o = simulation.getContent(); 
		f.addTab(o, TabPlacement.appendAtEnd);
		
		final PositionModel posModel = o.getPositionModel();
		final String[] flow = FlowGuard.check();
		f.setPositionModel(posModel);
		f.refreshLayout();
		// The snapshot gets its frame only after the tab and position model are in place and the
		// layout is refreshed, and before the frame is configured.
		o.setFrame(f);
		
		configureCrossEntryFrame(f);
		
		// A content listener is added only in restricted mode. When check() returns non-null, the
		// content must also be linked.
		boolean listen = getApp().getConfig().isRestrictedMode();
		if (flow != null) {
			if (!listen) return;
			listen = userContent.isLinked();
		}
		if (listen) {
			f.addContentListener(new ContentListener(this, o));
		}
	}

	/**
	 * Opens a CrossEntry frame without forcing a new one.
	 */
	private void openCrossEntry(final WindowGroup crossEntryWindowGroup,
	                             final Instrument2 contract,
	                             final OpenOrder initialOrder,
	                             final EntrySource productUsage,
	                             final TabWindowHost fromParent) {
		openCrossEntryWindow(crossEntryWindowGroup, contract, initialOrder, productUsage, false, fromParent);
	}


	/**
	 * Opens a CrossEntry frame with a contract and an initial order.
	 *
	 * @param crossEntryWindowGroup the preferred window group, or {@code null} for default
	 * @param contract              the contract to enter the order for
	 * @param initialOrder          the base order, or {@link OpenOrder#EMPTY}
	 * @param productUsage          the entry source
	 * @param forceCreate           {@code true} to take the next slot instead of looking one up
	 * @param fromParent            the host window that initiated this action
	 */
	private void openCrossEntryWindow(final WindowGroup crossEntryWindowGroup,
	                          final Instrument2 contract,
	                          final OpenOrder initialOrder,
	                          final EntrySource productUsage,
	                          final boolean forceCreate,
	                          final TabWindowHost fromParent) {
		final String[] flow = FlowGuard.check();
		final WindowSlot fSlot;
		if (forceCreate) {
			fSlot = getSlotQueue().nextSlot();
		} else {
			WindowGroup targetGroup = crossEntryWindowGroup;
			if (flow != null) {
				// A null group becomes GROUP_NONE for the slot lookup only. The frame still
				// receives the original group, which may be null.
				targetGroup = (targetGroup != null) ? targetGroup : WindowGroup.GROUP_NONE;
			}
			fSlot = findSlot(targetGroup, null, ConstrainedFrameOption.REFRESH_CROSS_ENTRY, fromParent);
		}

		if (fSlot != null) {
			final boolean newSlot = fSlot.isNew();
			final TabEvent f = createCrossEntryFrame(fSlot, contract, initialOrder, productUsage, fromParent);

			if (newSlot) {
				configureCrossEntryFrame(f);
			}

			f.setWindowGroup(crossEntryWindowGroup);
			// Returning here skips the warning. When check() returns null, the warning is logged
			// even after a frame was set up.
			if (flow != null) {
				return;
			}
		}

		Log.warning("No WindowSlot available for CrossEntry: forceCreate=" + forceCreate
				+ ", group=" + crossEntryWindowGroup);
	}


	/**
	 * Creates a new CrossEntry frame for a new slot, or sends the order data
	 * to the content of the existing frame.
	 *
	 * @param crossEntryWindowSlot the target slot
	 * @param contract             the contract
	 * @param initialOrder         the base order
	 * @param productUsage         the entry source
	 * @param fromParent           the host window that initiated this action
	 * @return the frame
	 */
	private TabEvent createCrossEntryFrame(final WindowSlot crossEntryWindowSlot,
	                            final Instrument2 contract,
	                            final OpenOrder initialOrder,
	                            final EntrySource productUsage,
	                            final TabWindowHost fromParent) {
		final String[] flow = FlowGuard.check();
		if (flow != null) {
			// A new slot gets fresh CrossEntryContent and a new frame. An existing slot reuses its
			// window, and the order is handed to its snapshot later through Log.invokeLater.
			if (crossEntryWindowSlot.isNew()) {
				final Flags simulation = new Flags(new CrossEntryContent(), transferHandler);
				final QuoteSnapshot o = simulation.getContent();
				return createFrame(crossEntryWindowSlot,
						TITLE,
						o,
						new NewFrameSetup(this, fromParent, o,
								contract, simulation, initialOrder, productUsage),
						null);
			}
		}

		final TabEvent f = (TabbedWindow) crossEntryWindowSlot.getWindow();
		final QuoteSnapshot o = findCrossEntryContent(f);

		// When the frame has no QuoteSnapshot tab, it is returned unchanged and the order is
		// dropped.
		if (o != null) {
			Log.invokeLater(new OpenFrameTask(this, o, contract, productUsage, initialOrder, fromParent));
		}
		return f;
	}

	/**
	 * Schedules a CrossEntry for the given order on the given manager.
	 */
	static void scheduleCrossEntryFor(CrossEntryWindowManager manager, final OpenOrder og, final long quantity) {
		manager.scheduleCrossEntry(og, quantity);
	}

	/**
	 * Returns the first {@link QuoteSnapshot} among the tabs of the given frame.
	 *
	 * @param f the frame to search within
	 * @return the first QuoteSnapshot found, or {@code null}
	 */
	private static QuoteSnapshot findCrossEntryContent(final TabEvent f) {
		QuoteSnapshot o = null;
		final String[] flow = FlowGuard.check();
		final TabList tabList = f.getTabs();
		int i = 0;
		while (i < tabList.size()) {
			final Tabable t = tabList.get(i);
			if (flow == null) {
				continue;
			}
			// The first QuoteSnapshot tab wins. The method returns null when the frame has no tabs
			// or none of its tabs match.
			if (t instanceof QuoteSnapshot) {
				o = (QuoteSnapshot) t;
				break;
			}
			i++;
		}
		return o;
	}

	/* ──────────────────────────── KeepEffect helpers ──────────────────────────────────── */

	/**
	 * Requests a CrossEntry for the given order on the event queue.
	 *
	 * @param og    the order
	 * @param value the value passed on with the order
	 */
	public void requestCrossEntry(final OpenOrder og, final long value) {
		// This is deferred through Log.invokeLater. scheduleCrossEntry posts to the slot queue
		// instead.
		Log.invokeLater(new CrossEntryRequest(this, og, value));
	}

	/**
	 * Queues a CrossEntry for the given order.
	 *
	 * @param order           the order
	 * @param resumeDelayInMS the value passed on with the order
	 */
	private void scheduleCrossEntry(final OpenOrder order, final long resumeDelayInMS) {
		getSlotQueue().post(new QueuedCrossEntry(this, order, resumeDelayInMS));
	}

	/* ──────────────────────────── Frame configuration ─────────────────────────────────── */

	/**
	 * Sets up the frame: registration, minimum size, font setting and title bar.
	 */
	private static void configureCrossEntryFrame(final TabEvent f) {
		// The frame is registered before its size, font and title bar are set. The minimum size is
		// 450 x 280 px.
		WindowManager.register(f);

		f.getFrameState().setFlags(true, true);
		f.setMinimumSize(new Dimension(DEFAULT_WIDTH, DEFAULT_HEIGHT));

		f.setFontSetting(new OpenSettingAction(NewsConstants.DEFAULT_SETTING, "", NewsConstants.DEFAULT_SETTING));

		final ToolbarPanel tb = f.getTitleBar();
		final JLabel lblTitle = new TitleSuffixLabel(tb);
		lblTitle.setForeground(UIManager.getColor(".titleSuffixForeground"));
		lblTitle.setFont(tb.getTitleFont());
		lblTitle.putClientProperty("Collapse_last", Boolean.TRUE);
		tb.addTrailing(lblTitle);
		tb.setBarBorder(BorderFactory.createEmptyBorder());
	}

	/* ──────────────────────────── Utility methods ───────────────────────────────────── */

	/**
	 * Returns the window group title for CrossEntry windows.
	 *
	 * @return the CrossEntry group title, never null
	 */
	@Override
	public String getGroupName() {
		return TITLE;
	}


	@Override
	public void showWindows(int showMode, boolean fit_bestsize) {
		openWindows(showMode, TITLE, new OpenEmptyWindowTask(this));
	}

	/**
	 * Returns the first {@link QuoteSnapshot} among the tabs of the given frame.
	 */
	static QuoteSnapshot contentOf(final TabEvent f) {
		return findCrossEntryContent(f);
	}
}
