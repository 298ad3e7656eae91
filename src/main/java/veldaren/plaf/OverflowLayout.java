/*
 * Lays out a ToolbarPanel as one row: a primary list placed from the left edge rightwards and a
 * secondary list placed from the right edge leftwards. Each pass rebuilds both lists from the
 * toolbar's current components and removes items bound for the more handler or always hidden. When
 * the row is still too wide, it shrinks resizable components or moves others into the more
 * handler, following a fixed priority order. Widths chosen during fitting reach placement through
 * a one-shot client property that the placement methods read and then clear. The two size queries
 * repeat list building but skip fitting, and visibility of every known component follows
 * membership in the final lists.
 */
package veldaren.plaf;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.LayoutManager;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

import feature.desktop.DesktopFrame;
import feature.desktop.DesktopWindow;

import jclient.ClientApp;

import jfix.SessionService;

import belvalio.WindowGroup;

import veldaren.plaf.blade.BladeWidget;

import jutils.Log;

import trader.common.Grouped;
import trader.common.OptionalButton;

import twslaunch.veldaren.LaunchDialog;
import twslaunch.veldaren.LaunchWindow;

/**
 * Keeps no per-pass state except cachedVisible; the spacers are created once here and reused in
 * every list the layout builds.
 */
class OverflowLayout implements LayoutManager {

	final ToolbarPanel bar;
	/**
	 * Client property key holding a Dimension that overrides a component's preferred width for the
	 * current pass only; reduceToFit writes it and placeAndMeasure or placeLeftAligned removes it.
	 */
	private static final String REDUCED_SIZE_PROPERTY = "reducedSize";

	/**
	 * Shared Spacer instances; one instance may appear several times in a list, and
	 * removeSpacersAndMeasure recognises spacers by type rather than by identity.
	 */
	private JComponent leadingSpacer, middleSpacer, trailingSpacer, titleSpacer, buttonSpacer;

	/**
	 * Null until isOverflowEnabled first decides, then the last decision, which is reused whenever
	 * none of its branches assigns a new value.
	 */
	private Boolean cachedVisible;

	OverflowLayout(final ToolbarPanel toolbar) {
		this.bar = toolbar;
		leadingSpacer = new Spacer(bar, 4);
		middleSpacer = new Spacer(bar, 7);
		trailingSpacer = new Spacer(bar, 5);
		titleSpacer = new Spacer(bar, 5);
		buttonSpacer = new Spacer(bar, 5);
	}

	/**
	 * Checks run in order and the first match wins: a restricted model state (only when the bar is
	 * framed in more mode or embedded) or suppression or an unready application gives false; a
	 * missing session service gives false; an inactive session gives true; in a multi-window
	 * application only the main window's bar gives true.
	 */
	private boolean isOverflowEnabled() {
		final boolean checkModel = (ToolbarPanel.getOwnerFrame(bar) != null && bar.getParentPanel() != null &&
				ToolbarPanel.isMoreMode(bar.getDisplayMode())) || ToolbarPanel.isEmbedded(bar);
		if (checkModel && ToolbarPanel.getModelState(bar) != null && ToolbarPanel.getModelState(bar).isRestricted()) {
			cachedVisible = Boolean.FALSE;
		} else if (ToolbarPanel.isOverflowSuppressed() || !ClientApp.isReady()) {
			cachedVisible = Boolean.FALSE;
		} else {
			final SessionService ss = ToolbarPanel.getApplication().getSessionService();
			if (ss == null) {
				cachedVisible = Boolean.FALSE;
			} else if (!ss.isActive()) {
				cachedVisible = Boolean.TRUE;
			} else if (ToolbarPanel.getApplication().isMultiWindow()) {
				cachedVisible = ToolbarPanel.getWindow(bar) == ToolbarPanel.getApplication().getMainWindow();
			}
			// otherwise the previous value is kept
		}

		// Covers an active session in a single-window application before any earlier decision,
		// which would otherwise unbox null.
		if (cachedVisible == null) {
			return false;
		}

		return cachedVisible;
	}

	public void addLayoutComponent(final String name, final Component comp) {
	}

	public void removeLayoutComponent(final Component comp) {
	}

	/**
	 * Builds the same lists as layoutContainer but does no fitting; the width is the sum of
	 * minimum widths of what is left after hidden items are removed.
	 */
	public Dimension minimumLayoutSize(final Container parent) {
		final boolean layoutEnabled = isLayoutEnabled();
		final boolean showContainer = JFrame.isDefaultLookAndFeelDecorated() && !ToolbarPanel.isTitleHidden(bar);
		final List<JComponent> rightSideComps = buildPrimaryList(layoutEnabled, showContainer);
		final List<JComponent> leftSideComps = buildSecondaryList(layoutEnabled, showContainer);

		extractHidden(rightSideComps, leftSideComps);

		final int minWidth = sumMinimumWidths(rightSideComps) + sumMinimumWidths(leftSideComps);
		// Height is zero when nothing has width, so an empty bar collapses; for example a row
		// height of 24 and a gap of 4 give 28.
		final int height = minWidth > 0 ? ToolbarPanel.getMetrics(bar).getRowHeight() + ToolbarPanel.getVerticalGap(bar) : 0;
		return new Dimension(minWidth, height);
	}

	/**
	 * Unlike reduceToFit, this respects "__EXCLUDE_FROM_PREF_WIDTH__", so marked components do not
	 * enlarge the preferred width.
	 */
	public Dimension preferredLayoutSize(final Container parent) {
		final boolean layoutEnabled = isLayoutEnabled();
		final boolean showContainer = JFrame.isDefaultLookAndFeelDecorated() && !ToolbarPanel.isTitleHidden(bar);
		final List<JComponent> rightSideComps = buildPrimaryList(layoutEnabled, showContainer);
		final List<JComponent> leftSideComps = buildSecondaryList(layoutEnabled, showContainer);
		extractHidden(rightSideComps, leftSideComps);
		// Doubled and trailing spacers are dropped first so they do not add to the measured width.
		removeSpacersAndMeasure(leftSideComps);
		removeSpacersAndMeasure(rightSideComps);

		final int prefWidth = sumPreferredWidths(rightSideComps, BladePanel.RespectPrefWidthExclude.RESPECT_EXCLUDE_PROPERTY) + sumPreferredWidths(leftSideComps, BladePanel.RespectPrefWidthExclude.RESPECT_EXCLUDE_PROPERTY);
		final int height = prefWidth > 0 ? ToolbarPanel.getMetrics(bar).getRowHeight() + ToolbarPanel.getVerticalGap(bar) : 0;
		return new Dimension(prefWidth, height);
	}

	/**
	 * Always true, so every layoutEnabled branch in the list builders is taken.
	 */
	private boolean isLayoutEnabled() {
		return true;
	}

	/**
	 * Steps depend on each other: hidden items leave the lists, reduceToFit moves or shrinks
	 * components and records reduced widths, visibility follows the final lists, and only then are
	 * bounds set.
	 */
	public void layoutContainer(final Container parent) {
			final boolean layoutEnabled = isLayoutEnabled();
			final boolean showContainer = JFrame.isDefaultLookAndFeelDecorated() && !ToolbarPanel.isTitleHidden(bar);
			final List<JComponent> rightSideComps = buildPrimaryList(layoutEnabled, showContainer);
			final List<JComponent> leftSideComps = buildSecondaryList(layoutEnabled, showContainer);
			final List<JComponent> moreItems = extractHidden(rightSideComps, leftSideComps);
			int availableWidth = parent.getWidth();
			reduceToFit(availableWidth, rightSideComps, leftSideComps, moreItems);

			final List<JComponent> allComps = buildAllComponents();
			// Runs after fitting so components moved to the more handler are hidden rather than
			// left at stale bounds.
			updateVisibility(allComps, rightSideComps, leftSideComps);

			// The primary list may use the whole width; the secondary list only gets what it left,
			// e.g. width 800 with 500 used leaves 300, filled leftwards from x = 800.
			final int usedWidth = placeAndMeasure(availableWidth, rightSideComps);
			placeLeftAligned(availableWidth - usedWidth, availableWidth, leftSideComps);

			if (ToolbarPanel.getStatusWidget(bar) == null) {
				return;
			}
			// Keeps the toolbar's status flag in step with the widget's visibility as just set by
			// updateVisibility.
			ToolbarPanel.setStatusVisible(bar, ToolbarPanel.getStatusWidget(bar).isVisible());
	}

	/**
	 * Always-hidden items are first taken out of the more list so the more handler never receives
	 * them, then both groups are removed from both sides; the returned list is what reduceToFit
	 * hands to the more handler.
	 */
	private List<JComponent> extractHidden(final List<JComponent> rightSideComps, final List<JComponent> leftSideComps) {
		final List<JComponent> moreItems = collectOverflowItems(rightSideComps, leftSideComps);
		final List<JComponent> alwaysHiddenItems = collectHiddenItems();
		moreItems.removeAll(alwaysHiddenItems);
		rightSideComps.removeAll(moreItems);
		leftSideComps.removeAll(moreItems);
		rightSideComps.removeAll(alwaysHiddenItems);
		leftSideComps.removeAll(alwaysHiddenItems);
		return moreItems;
	}

	private int computeTopOffset() {
		// inside desktop windows the components are moved down by half the gap, rounded up
		int y = SwingUtilities.getWindowAncestor(bar) instanceof DesktopWindow ? 1 : 0;
		// Half the gap rounded up: a gap of 5 gives 2 + 1 = 3, a gap of 4 gives 2.
		y = y != 0 ? ToolbarPanel.getVerticalGap(bar) / 2 + (ToolbarPanel.getVerticalGap(bar) %2) : 0;
		return y;
	}

	/**
	 * Walks components right to left starting at startX, so the first list element sits at the far
	 * right; extra caps the total width these components may take.
	 */
	private void placeLeftAligned(final int extra, final int startX, final List<JComponent> components) {
		int currX = startX;
		int used = 0;
		final int y = computeTopOffset();

		for (final JComponent jc : components) {
			int w = jc.getPreferredSize().width;
			final Dimension reducedSize = (Dimension) jc.getClientProperty(REDUCED_SIZE_PROPERTY);
			if (reducedSize != null) {
				w = reducedSize.width;
				// Clearing makes the override one-shot, so the next pass starts from the preferred
				// width again unless reduceToFit sets it anew.
				jc.putClientProperty(REDUCED_SIZE_PROPERTY, null);
			}

			// Clamps to the remaining room, e.g. extra 300, used 280 and w 50 give 20; every later
			// component then gets width 0.
			if (used + w > extra) {
				w = Math.max(0, extra - used);
			}
			currX -= w;
			used += w;
			jc.setBounds(currX, y, w, ToolbarPanel.getMetrics(bar).getRowHeight() - 1);
		}
	}


	/**
	 * Mirror of placeLeftAligned walking left to right from x = 0; returns the total width used,
	 * which is at most extra.
	 */
	private int placeAndMeasure(final int extra, final List<JComponent> components) {
		int currX = 0;
		int used = 0;
		final int y = computeTopOffset();

		for (final JComponent jc : components) {
			int w = jc.getPreferredSize().width;
			final Dimension reducedSize = (Dimension) jc.getClientProperty(REDUCED_SIZE_PROPERTY);
			if (reducedSize != null) {
				w = reducedSize.width;
				jc.putClientProperty(REDUCED_SIZE_PROPERTY, null);
			}

			if (used + w > extra) {
				w = Math.max(0, extra - used);
			}

			jc.setBounds(currX, y, w, ToolbarPanel.getMetrics(bar).getRowHeight() - 1);
			currX += w;
			used += w;
		}
		return used;
	}

	private void updateVisibility(final List<JComponent> allComps, final List<JComponent> rightSideComps, final List<JComponent> leftSideComps) {
		for (final JComponent comp : allComps) {
			// buildAllComponents includes nulls for absent components; spacers are not in it, so
			// their visibility is never changed here.
			if (comp != null) {
				final boolean visible = rightSideComps.contains(comp) || leftSideComps.contains(comp);
				comp.setVisible(visible);
			}
		}
	}

	/**
	 * alwaysHiddenComps receives the more items from extractHidden, which are registered with the
	 * more handler before any fitting; the handler also receives the hidden list so it can tell
	 * which items are not counted.
	 */
	private void reduceToFit(final int extra, final List<? extends JComponent> rightComp, final List<? extends JComponent> leftComps, final List<JComponent> alwaysHiddenComps) {
		int overflow = 0;
		final List<JComponent> dontCountItems = collectHiddenItems();
		ToolbarPanel.getMoreHandler(bar).setHiddenItems(dontCountItems);
		for (final JComponent comp : alwaysHiddenComps) {
			ToolbarPanel.getMoreHandler(bar).addItem(comp);
		}
		// drop doubled and trailing spacers
		removeSpacersAndMeasure(leftComps);
		removeSpacersAndMeasure(rightComp);

		// Positive overflow means the lists are wider than the parent; widths here include
		// excluded components, e.g. 900 of content in 800 gives 100.
		overflow = sumPreferredWidths(rightComp, BladePanel.RespectPrefWidthExclude.IGNORE_EXCLUDE_PROPERTY) + sumPreferredWidths(leftComps, BladePanel.RespectPrefWidthExclude.IGNORE_EXCLUDE_PROPERTY) - extra;
		// In a BladeFrame the loop runs even when everything fits, so a resizable component
		// absorbs the difference; with negative overflow, reduce is negative and the component
		// grows.
		final boolean container = SwingUtilities.getWindowAncestor(bar) instanceof BladeFrame ? true : false;
		if (overflow > 0 || container) {
			final List<? extends JComponent> containingComps = collectExcludedItems();
			final List<? extends JComponent> layoutOrder = collectForLayout();
			final List<? extends JComponent> countedComps = collectVisibleButtons();
			// iterate through all components and adjust width
			for (final JComponent comp : layoutOrder) {
				if (comp != null) {
					final boolean onRight = rightComp.contains(comp);
					final boolean onLeft = leftComps.contains(comp);
					// found movable component
					if (onLeft || onRight) {
						final int pref = comp.getPreferredSize().width;
						final ActionButton a = comp instanceof ActionButton ? (ActionButton) comp : null;
						// A non-movable component is shrunk instead of moved when it can absorb
						// the whole overflow, is an ActionButton, or the window is a BladeFrame.
						if (containingComps.contains(comp) && (pref > overflow || a != null || container)) {
							int reduce = overflow;
							// An ActionButton never goes below its minimum width, e.g. pref 100,
							// overflow 30, min 80 gives reduce 20 and 10 still to recover.
							if (a != null && pref - reduce < a.getMinWidth()) {
								reduce = pref - a.getMinWidth();
							}

							final Dimension dim =
								new Dimension(pref - reduce, ToolbarPanel.getMetrics(bar).getRowHeight());
							comp.putClientProperty(REDUCED_SIZE_PROPERTY, dim);
							overflow -= reduce;

							if (overflow <= 0) {
								return;
							}
							// A shrunk component is never also moved to the more handler.
							continue;
						}

						// Movable path: the component leaves its list, spacers made redundant by
						// its removal are dropped and their width is recovered too.
						if (this.shouldShowInMore(comp)) {
							if (onRight) {
								rightComp.remove(comp);
								overflow -= removeSpacersAndMeasure(rightComp);
							} else {
								leftComps.remove(comp);
								overflow -= removeSpacersAndMeasure(leftComps);
							}

							if (countedComps.contains(comp)) {
								// For counted buttons, whatever addItem returns is added back to
								// the overflow before the component's own width is subtracted.
								overflow += ToolbarPanel.getMoreHandler(bar).addItem(comp);
							}
							overflow -= pref;
						}
					}
				}

				// In a BladeFrame the loop keeps going after the row fits, so a later resizable
				// component can still absorb negative overflow.
				if (overflow <= 0 && !container) {
					return;
				}
			}
			return;
		}

		// spare room widens the filler
		if (overflow < 0 && leftComps.contains(ToolbarPanel.getFiller(bar))) {
			// Spare room goes to the filler, e.g. filler pref 10 and overflow -50 give a width of
			// 60.
			final Dimension dim =
					new Dimension(ToolbarPanel.getFiller(bar).getPreferredSize().width - overflow, ToolbarPanel.getMetrics(bar).getRowHeight());
			ToolbarPanel.getFiller(bar).putClientProperty(REDUCED_SIZE_PROPERTY, dim);
		}
	}

	/**
	 * Removes every spacer that directly follows another spacer and a spacer at the end.
	 * @return the summed preferred width of the removed spacers
	 */
	private int removeSpacersAndMeasure(final List<? extends JComponent> comps) {
		int spacerWidth = 0;
		boolean lastWasSpacer = false;
		for (final ListIterator<? extends JComponent> it = comps.listIterator(); it.hasNext();) {
			final JComponent jc = it.next();
			final boolean spacer = jc instanceof Spacer;
			// lastWasSpacer tracks the last kept component, so a leading spacer survives; [S, A,
			// S, S] becomes [S, A] and the width of both removed spacers is returned.
			if (spacer && lastWasSpacer) {
				it.remove();
				spacerWidth += jc.getPreferredSize().width;
			} else {
				lastWasSpacer = spacer;
			}
		}

		final int lastIndex = comps.size();
		if (lastWasSpacer && lastIndex > 0) {
			final List<? extends JComponent> c = comps;
			spacerWidth += c.remove(lastIndex - 1).getPreferredSize().width;
		}
		return spacerWidth;
	}

	/**
	 * Later checks override earlier ones: a selected toggle stays, a Grouped component moves only
	 * when ungrouped, but movable items and BladeWidgets always move.
	 */
	private boolean shouldShowInMore(final JComponent comp) {
		boolean flag = true;
		if (comp instanceof JToggleButton) {
			flag = ((JToggleButton)comp).isSelected() ? false : true;
		}

		if (comp instanceof Grouped) {
			final Grouped tb = (Grouped) comp;
			flag = tb.getWindowGroup() == WindowGroup.GROUP_NONE;
		}
		if (ToolbarPanel.getMovableItems(bar).contains(comp)) {
			flag = true;
		}
		if (comp instanceof BladeWidget) {
			flag = true;
		}

		return flag;
	}

	/**
	 * IGNORE_EXCLUDE_PROPERTY counts every component; RESPECT_EXCLUDE_PROPERTY skips components
	 * carrying "__EXCLUDE_FROM_PREF_WIDTH__".
	 */
	private int sumPreferredWidths(final List<? extends JComponent> comps, final BladePanel.RespectPrefWidthExclude exclude) {
		int w = 0;
			for (final JComponent comp : comps) {
				if (exclude == BladePanel.RespectPrefWidthExclude.IGNORE_EXCLUDE_PROPERTY ||
						comp.getClientProperty("__EXCLUDE_FROM_PREF_WIDTH__") == null) {
					w += comp.getPreferredSize().width;
				}
		}
		return w;
	}

	private int sumMinimumWidths(final List<? extends JComponent> comps) {
		int w = 0;
		for (final JComponent comp : comps) {
			w += comp.getMinimumSize().width;
		}
		return w;
	}

	/**
	 * Placed from the left edge; leadingSpacer is prepended only when the list is not empty, so an
	 * empty side contributes no width.
	 */
	private List<JComponent> buildPrimaryList(final boolean layoutEnabled, final boolean showWindow) {
		final List<JComponent> stack = new ArrayList<JComponent>();
		final boolean showMenu = ThemeUtil.isMenuShown();

		if (ToolbarPanel.useCompactMenu(bar, showMenu, showWindow)) {
			stack.add(ToolbarPanel.getMenuButton(bar));
		} else if (showMenu && !ToolbarPanel.isMinimal(bar)) {
			addMenuItems(layoutEnabled, showWindow, stack, showMenu);
		}

		final boolean titleBlank = ToolbarPanel.getTitleComponent(bar) == null;
		if (!titleBlank) {
			stack.add(ToolbarPanel.getTitleComponent(bar));
			stack.add(titleSpacer);
		}
		if (showWindow && Log.hasText(ToolbarPanel.getSubtitleLabel(bar).getText())) {
			stack.add(ToolbarPanel.getSubtitleLabel(bar));
		}
		if (showWindow && Log.hasText(ToolbarPanel.getInfoLabel(bar).getText())) {
			stack.add(ToolbarPanel.getInfoLabel(bar));
		}
		// The fallback component goes here only when there is no status widget; buildSecondaryList
		// takes it in the opposite case, so it lands on exactly one side.
		if (ToolbarPanel.getFallbackComponent(bar) != null && layoutEnabled && ToolbarPanel.getStatusWidget(bar) == null) {
			stack.add(ToolbarPanel.getFallbackComponent(bar));
		}
		// The status widget is listed only while the session service reports a connection.
		if (ToolbarPanel.getStatusWidget(bar) != null && ToolbarPanel.getApplication().getSessionService() != null &&
				ToolbarPanel.getApplication().getSessionService().isConnected()) {
			stack.add(ToolbarPanel.getStatusWidget(bar));
		}

		final boolean buttonBlank = ToolbarPanel.getActionComponent(bar) == null;
		if (!buttonBlank) {
			stack.add(ToolbarPanel.getActionComponent(bar));
			stack.add(buttonSpacer);
		}
		if (Log.hasText(ToolbarPanel.getStatusLabel(bar).getText())) {
			stack.add(ToolbarPanel.getStatusLabel(bar));
		}

		if (stack.isEmpty()) {
			return stack;
		}

		stack.add(0, leadingSpacer);

		return stack;
	}

	/**
	 * Placed right to left by placeLeftAligned, so list order runs from the right edge inward and
	 * the more button sits near the right edge; a minimal bar has no secondary side at all.
	 */
	private List<JComponent> buildSecondaryList(final boolean layoutEnabled, final boolean showWindow) {
		final List<JComponent> stack = new ArrayList<JComponent>();
		final boolean showButtons = ToolbarPanel.isMinimal(bar);
		if (showButtons) {
			return stack;
		}
		final boolean showMenu = ThemeUtil.isMenuShown();

		// Menu items go here only when the menu is not shown; otherwise buildPrimaryList adds
		// them.
		if (!showMenu) {
			addMenuItems(layoutEnabled, showWindow, stack, showMenu);
		}
		stack.add(ToolbarPanel.getMoreHandler(bar).getButton());
		addTrailingItems(stack);

		if (showWindow) {
			if (layoutEnabled) {
				if (isOverflowEnabled()) {
					if (ToolbarPanel.getExtraLabel(bar).getValue().length() > 0) {
						stack.add(ToolbarPanel.getExtraLabel(bar));
					}
				}
			}
		}

		if (ToolbarPanel.getFallbackComponent(bar) != null && layoutEnabled) {
			if (ToolbarPanel.getStatusWidget(bar) != null) {
				stack.add(ToolbarPanel.getFallbackComponent(bar));
			}
		}

		if (ToolbarPanel.getLeftTool(bar) != null) {
			stack.add(ToolbarPanel.getLeftTool(bar));
			stack.add(leadingSpacer);
		}
		if (ToolbarPanel.getCenterTool(bar) != null) {
			stack.add(ToolbarPanel.getCenterTool(bar));
		}
		if (ToolbarPanel.getRightTool(bar) != null) {
			stack.add(ToolbarPanel.getRightTool(bar));
		}
		if (ToolbarPanel.getFiller(bar) != null) {
			stack.add(ToolbarPanel.getFiller(bar));
		}

		if (ToolbarPanel.getSeparatedTool(bar) != null) {
			stack.add(leadingSpacer);
			stack.add(ToolbarPanel.getSeparatedTool(bar));
			stack.add(leadingSpacer);
		}

		// The more button is always the first element, so size > 1 means something besides it was
		// added; the spacer is also kept while the more handler holds items.
		if (stack.size() > 1 || !ToolbarPanel.getMoreHandler(bar).isEmpty()) {
			stack.add(0, leadingSpacer);
		}
		return stack;
	}

	private void addMenuItems(final boolean layoutEnabled, final boolean showWindow,	final List<JComponent> leftSideComps, final boolean showMenu) {
		// Nothing is added unless the window decorations are shown.
		if (showWindow) {
			final Window w = ToolbarPanel.getWindow(bar);
			if (w instanceof Frame || ToolbarPanel.showsTitleButton(bar)) {
				addTitleItem(leftSideComps);
			}
			if (w instanceof Frame || ToolbarPanel.isEmbedded(bar)) {
				// The relative order of the window button and the detach button flips with the
				// menu mode.
				if (showMenu) {
					addIfWindowAllows(leftSideComps);
					addRightItems(leftSideComps);
				} else {
					addRightItems(leftSideComps);
					addIfWindowAllows(leftSideComps);
				}
			}
			if (layoutEnabled) {
				leftSideComps.add(middleSpacer);
			}
		}
	}

	private void addIfWindowAllows(final List<JComponent> leftSideComps) {
		// Skipped for a LaunchWindow and when the window model disallows the window button.
		if ( !((Object) ToolbarPanel.getWindow(bar) instanceof LaunchWindow) && bar.getWindowModel().allowsWindowButton()) {
				leftSideComps.add(ToolbarPanel.getWindowButton(bar));
		}
	}

	/**
	 * Also refreshes the detach button's enabled state, a side effect that happens during size
	 * queries as well as layout.
	 */
	private void addRightItems(final List<JComponent> rightSideComps) {
		final DesktopFrame fm = ToolbarPanel.getDesktopFrame(bar);
		if (fm != null) {
			if (fm.isDetachable()) {
				ToolbarPanel.getDetachButton(bar).setEnabled(ToolbarPanel.isButtonEnabled(bar));
				rightSideComps.add(ToolbarPanel.getDetachButton(bar));
			}
			// Inside a desktop frame only its detachable flag decides; the window model's
			// allowsDetach is not consulted.
			return;
		}
		if (!(ToolbarPanel.getWindow(bar) instanceof LaunchDialog) && bar.getWindowModel().allowsDetach()) {
				ToolbarPanel.getDetachButton(bar).setEnabled(ToolbarPanel.isButtonEnabled(bar));
				rightSideComps.add(ToolbarPanel.getDetachButton(bar));
		}
	}

	private void addTitleItem(final List<JComponent> rightSideComps) {
		final DesktopFrame fm = ToolbarPanel.getDesktopFrame(bar);
		if (fm != null) {
			// Inside a desktop frame the title button is left out when the bar or the frame
			// already shows a title.
			if (bar.hasOwnTitle() || fm.showsTitle()) {
				return;
			}
		}
		rightSideComps.add(ToolbarPanel.getTitleButton(bar));
	}

	/**
	 * Every component the layout may show or hide, including nulls for absent ones;
	 * updateVisibility hides each one not in the final lists.
	 */
	private List<JComponent> buildAllComponents() {
		final List<JComponent> list = new ArrayList<JComponent>();
		list.add(ToolbarPanel.getMenuButton(bar));
		list.add(ToolbarPanel.getTitleComponent(bar));
		list.add(ToolbarPanel.getSubtitleLabel(bar));
		list.add(ToolbarPanel.getInfoLabel(bar));
		list.add(ToolbarPanel.getActionComponent(bar));
		list.add(ToolbarPanel.getFallbackComponent(bar));
		list.add(ToolbarPanel.getStatusLabel(bar));
		list.add(ToolbarPanel.getTitleButton(bar));
		list.add(ToolbarPanel.getDetachButton(bar));
		list.add(ToolbarPanel.getSecondGroupButton(bar));
		addIfWindowAllows(list);
		list.add(ToolbarPanel.getMoreHandler(bar).getButton());
		list.addAll(ToolbarPanel.getExtraButtons(bar));
		list.add(ToolbarPanel.getGroupButton(bar));
		list.add(ToolbarPanel.getToggleButton(bar));
		list.add(ToolbarPanel.getExtraLabel(bar));
		list.add(ToolbarPanel.getFiller(bar));
		list.add(ToolbarPanel.getCenterTool(bar));
		list.add(ToolbarPanel.getRightTool(bar));
		list.add(ToolbarPanel.getLeftTool(bar));
		list.add(ToolbarPanel.getTrailingTool(bar));
		list.add(ToolbarPanel.getStatusWidget(bar));

		return list;
	}

	/**
	 * Priority order for reduceToFit: movable items are handled first and the title group last.
	 */
	private List<? extends JComponent> collectForLayout() {
		final List<JComponent> moro = ToolbarPanel.newComponentList();
		moro.addAll(ToolbarPanel.getMovableItems(bar));
		moro.add(ToolbarPanel.getToggleButton(bar));
		moro.add(ToolbarPanel.getGroupButton(bar));
		moro.addAll(ToolbarPanel.getExtraButtons(bar));
		if (ToolbarPanel.getStatusWidget(bar) == null) {
			moro.add(ToolbarPanel.getFallbackComponent(bar));
		}
		moro.add(ToolbarPanel.getStatusLabel(bar));
		moro.add(ToolbarPanel.getStatusWidget(bar));
		// When Log.isNull reports neither the title component nor its "__NO_RESIZE__" property as
		// null, the title moves to the end of its group so it is shrunk or moved last.
		if (!Log.isNull(ToolbarPanel.getTitleComponent(bar)) && !Log.isNull(ToolbarPanel.getTitleComponent(bar).getClientProperty("__NO_RESIZE__"))) {
			moro.add(ToolbarPanel.getActionComponent(bar));
			moro.add(ToolbarPanel.getExtraLabel(bar));
			moro.add(ToolbarPanel.getSubtitleLabel(bar));
			moro.add(ToolbarPanel.getInfoLabel(bar));
			moro.add(ToolbarPanel.getTitleComponent(bar));
		} else {
			moro.add(ToolbarPanel.getTitleComponent(bar));
			moro.add(ToolbarPanel.getActionComponent(bar));
			moro.add(ToolbarPanel.getExtraLabel(bar));
			moro.add(ToolbarPanel.getSubtitleLabel(bar));
			moro.add(ToolbarPanel.getInfoLabel(bar));
		}
		addIfWindowAllows(moro);
		moro.add(ToolbarPanel.getDetachButton(bar));
		moro.add(ToolbarPanel.getCenterTool(bar));
		moro.add(ToolbarPanel.getRightTool(bar));
		// components marked "Collapse_last" are moved to the end
		int siz = moro.size();
		// Moving a marked item to the end shifts the rest left, so i is revisited and siz shrinks
		// to skip appended items; [A, B*, C] becomes [A, C, B], and several marked items keep
		// their relative order.
		for (int i = 0; i < siz; i++) {
			final JComponent jc = moro.get(i);
			if (jc == null) {
				continue;
			}
			if (jc.getClientProperty("Collapse_last") != null) {
				moro.remove(i);
				moro.add(jc);
				siz--;
				i--;
			}
		}
		return moro;
	}

	/**
	 * Components whose move into the more handler counts toward overflow; OptionalButtons among
	 * the extra buttons do not count.
	 */
	private List<? extends JComponent> collectVisibleButtons() {
		final List<JComponent> copy = new ArrayList<JComponent>();
		copy.addAll(ToolbarPanel.getMovableItems(bar));
		copy.add(ToolbarPanel.getToggleButton(bar));
		copy.add(ToolbarPanel.getGroupButton(bar));
		for (final AbstractButton jb : ToolbarPanel.getExtraButtons(bar)) {
			final boolean optional = jb instanceof OptionalButton;
			if (!optional) {
				copy.add(jb);
			}
		}

		addIfWindowAllows(copy);
		copy.add(ToolbarPanel.getDetachButton(bar));
		return copy;
	}

	/**
	 * Collects components to be hidden from the top bar.
	 * @return - list containing components
	 */
	private List<JComponent> collectHiddenItems() {
		List<JComponent> hidden = new ArrayList<JComponent>();

		if (ToolbarPanel.isEmbedded(bar)) {
			addToggleItems(hidden, false);

			if (ToolbarPanel.getPinButton(bar) != null) {
				hidden.add(ToolbarPanel.getPinButton(bar));
			}
			if (ToolbarPanel.getExtraLabel(bar) != null) {
				hidden.add(ToolbarPanel.getExtraLabel(bar));
			}
		}

		if (ToolbarPanel.getGroupButton(bar) != null && ToolbarPanel.isStandalone(bar)) {
			hidden.add(ToolbarPanel.getGroupButton(bar));
		}

		if (ToolbarPanel.isEmbedded(bar)) {
			final BladeWidget widget = ToolbarPanel.getStatusWidget(bar);
			if (widget != null) {
				// With the status widget's detail shown, the info label stays; otherwise it is
				// hidden.
				if (widget.isDetailShown()) {
					return hidden;
				} else {
					hidden.add(ToolbarPanel.getInfoLabel(bar));
				}
			}
		}

		return hidden;
	}

	/**
	 * Collects the items of the more list: in more mode the toggle items and an ungrouped
	 * group button, then the items of both sides marked "Move_to_more".
	 *
	 * @return list of more items
	 */
	private List<JComponent> collectOverflowItems(final List<JComponent> rightSide, final List<JComponent> leftSide) {
		final List<JComponent> moreItems = new ArrayList<JComponent>();
		if (ToolbarPanel.isMoreMode(bar.getDisplayMode())) {
			addToggleItems(moreItems, true);

			if (ToolbarPanel.getGroupButton(bar) != null) {
				if (ToolbarPanel.getGroupButton(bar).getWindowGroup() == WindowGroup.GROUP_NONE) {
					moreItems.add(ToolbarPanel.getGroupButton(bar));
				}
			}
		}
		// Marked items are added after the more-mode items, with duplicates skipped by
		// moveMarkedToMore.
		moveMarkedToMore(rightSide, moreItems);

		moveMarkedToMore(leftSide, moreItems);
		return moreItems;
	}

	/**
	 * portfolio adds extra buttons without "Not_for_more"; the detach button is considered only
	 * when the bar is not embedded, and the window button is always considered.
	 */
	private void addToggleItems(final List<JComponent> moreItems, final boolean portfolio) {
		if (ToolbarPanel.getToggleButton(bar) != null && !ToolbarPanel.getToggleButton(bar).isSelected()) {
			moreItems.add(ToolbarPanel.getToggleButton(bar));
		}

		if (portfolio) {
			for (final AbstractButton button : ToolbarPanel.getExtraButtons(bar)) {
				final Object property = button.getClientProperty("Not_for_more");
				if (property == null) {
					moreItems.add(button);
				}
			}
		}
		if (!ToolbarPanel.isEmbedded(bar)) {
			addRightItems(moreItems);
		}
		addIfWindowAllows(moreItems);
	}

	private void moveMarkedToMore(final List<JComponent> givenList, final List<JComponent> moreItems) {
		for (final JComponent comp : givenList) {
			// contains keeps an item marked on both sides, or already collected, from being listed
			// twice.
			if (comp.getClientProperty("Move_to_more") != null) {
				final boolean flag = moreItems.contains(comp);
				if (!flag) {
					moreItems.add(comp);
				}
			}
		}
	}

	/**
	 * Components that reduceToFit shrinks rather than moves; any that are also movable items are
	 * removed, so they are moved instead. Nulls may remain but never match a listed component.
	 */
	private List<? extends JComponent> collectExcludedItems() {
		final List<JComponent> list = new ArrayList<JComponent>();
		list.add(ToolbarPanel.getFallbackComponent(bar));
		list.add(ToolbarPanel.getInfoLabel(bar));
		list.add(ToolbarPanel.getStatusLabel(bar));
		list.add(ToolbarPanel.getSubtitleLabel(bar));
		list.add(ToolbarPanel.getTitleComponent(bar));
		list.add(ToolbarPanel.getActionComponent(bar));
		list.add(ToolbarPanel.getCenterTool(bar));
		list.add(ToolbarPanel.getRightTool(bar));
		list.add(ToolbarPanel.getStatusWidget(bar));
		list.removeAll(ToolbarPanel.getMovableItems(bar));
		return list;
	}

	private void addTrailingItems(final List<JComponent> comps) {
		// Size before adding, used to decide whether the closing spacer is needed.
		final int buttons0 = comps.size();

		if (ToolbarPanel.getToggleButton(bar) != null) {
			comps.add(ToolbarPanel.getToggleButton(bar));
		}
		if (ToolbarPanel.getGroupButton(bar) != null) {
			comps.add(ToolbarPanel.getGroupButton(bar));
		}
		if (ToolbarPanel.getSecondGroupButton(bar) != null) {
			comps.add(ToolbarPanel.getSecondGroupButton(bar));
		}
		if (ToolbarPanel.getExtraButtons(bar).size() > 0) {
			// Opening spacer for the extra buttons; if every one is a hidden OptionalButton, it
			// ends up next to the closing spacer and removeSpacersAndMeasure drops the doubled
			// one.
			comps.add(trailingSpacer);
			for (final AbstractButton button : ToolbarPanel.getExtraButtons(bar)) {
				boolean addIt = true;
				if (button instanceof OptionalButton) {
					addIt = ((OptionalButton)button).isShown();
				}
				if (addIt) {
					comps.add(button);
				}
			}
		}
		if (ToolbarPanel.getTrailingTool(bar) != null) {
			comps.add(ToolbarPanel.getTrailingTool(bar));
		}

		// closing spacer only if something was added
		if (buttons0 != comps.size()) {
			comps.add(trailingSpacer);
		}
	}
}
