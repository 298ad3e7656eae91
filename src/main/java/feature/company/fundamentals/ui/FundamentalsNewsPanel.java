/*
 * Panel that shows the news records of one fundamentals category as a left-aligned flow of item
 * panels, with an expander button standing in for records that are not both visible and pinned
 * while the panel is collapsed. rebuild recreates the item panels from the company data model,
 * sums their widths into totalWidth and keeps the tallest height in maxHeight. It then queues a
 * LayoutTask, and updateLayout uses those totals to estimate how many flow lines the container
 * needs and sets its preferred height from that. Logic events either trigger the throttled refresh
 * task or reapply the model's selected item. dispose detaches the listeners that the constructor
 * registers.
 */
package feature.company.fundamentals.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import feature.company.fundamentals.logic.CompanyData;
import feature.company.fundamentals.logic.FundamentalsLogic;
import feature.company.fundamentals.logic.LogicEvent;
import feature.company.fundamentals.logic.LogicEventListener;
import feature.company.fundamentals.types.FundamentalsCategory;
import feature.company.fundamentals.types.FundamentalsType;
import feature.company.fundamentals.types.NewsRecord;
import jclient.ClientApp;
import jclient.Instrument2;
import jtoolbar.ToolbarButton;
import veldaren.plaf.IconFactory;
import jutils.Log;
import jutils.thread.DelayedRunner;
import ji18n.Language;
import trader.common.ComponentFactory;
import twslaunch.jutils.thread.ActivityTimer;

public class FundamentalsNewsPanel extends JPanel {
    /**
     * Gap of the flow layout, also added after each item when widths are summed, so sums match
     * what FlowLayout places.
     */
    private static final int HORIZONTAL_GAP = 5;
    private static final int VERTICAL_GAP = 1;

    private final FundamentalsLogic provider;
    private final CompanyData logic;
    private final FundamentalsCategory selectedCategory;
    private final JPanel container = new JPanel();
    /**
     * Collapses bursts of refresh events into runs of ThrottleTask, using the delay of 100 given
     * to DelayedRunner.
     */
    private final DelayedRunner refreshThrottle = DelayedRunner.create(100,
            new ThrottleTask(this));

    /**
     * Records of the category as last read from the model in rebuild.
     */
    private NewsRecord[] items;
    /**
     * Panels actually added to the container, in display order; collapsed records have no entry.
     */
    private List<FundamentalsItemPanel> rows = new ArrayList<FundamentalsItemPanel>();
    /**
     * Created on first need in rebuild and stopped and dropped at the next rebuild.
     */
    private ResizeAnimation selectionManager;
    private final Action applyAction = new ApplyAction(this, "apply");

    private int totalWidth; // total preferred width
    /**
     * Tallest preferred height among the item panels, used as the height of one flow line.
     */
    private int maxHeight;
    /**
     * Width of the spacer, the toggle button and two gaps, or zero when no expander is shown.
     */
    private int expanderWidth;
    /**
     * While false, records that are not both visible and pinned are replaced by the expander
     * button.
     */
    private boolean expanded = false;

    private final LogicEventListener logicListener = new LogicEventHandler(this);

    private final PropertyChangeListener settingsListener = new SettingsListener(this);

    /**
     * Timer running NewsCollapseTask; rebuild cancels it together with the running animation.
     */
    private final ActivityTimer refreshTimer = ActivityTimer.create(10000,
            new NewsCollapseTask(this));

    public FundamentalsCategory getCategory() {
        return this.selectedCategory;
    }

    private static ClientApp getSession() {
        return ClientApp.getInstance();
    }

    public FundamentalsNewsPanel(FundamentalsLogic provider, CompanyData logic,
            FundamentalsCategory category) {
        super();
        this.setLayout(new BorderLayout());
        this.provider = provider;
        this.logic = logic;
        this.selectedCategory = category;
        container.setLayout(new FlowLayout(FlowLayout.LEFT,
                HORIZONTAL_GAP, VERTICAL_GAP));
        container.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
        this.add(container, BorderLayout.CENTER);
        // The first build also applies the model's selected item, before any listener is
        // registered.
        this.rebuild(true);
        this.logic.addListener(logicListener);
        this.addComponentListener(new NewsResizeListener(this));
        // Both listeners added here are removed only by dispose.
        getSession().getSettings().addListener(settingsListener);
    }

    /**
     * Sets the container's preferred height to (maxHeight + 1) times the number of flow lines,
     * plus one. Example: width 200 and items 120 and 90 wide: after the first item curX is 125;
     * after the second it is 220, which is at least 200, so lines becomes 2 and curX restarts at
     * 95; with maxHeight 20 the height is 21 * 2 + 1 = 43.
     */
    void updateLayout() {
        boolean flag = ReportHtmlTable.isEnabled();
        int width = container.getSize().width;
        int lines = 1;

        // approximating the behavior of FlowLayout
        if (!flag || width <= totalWidth + HORIZONTAL_GAP) {
            int curX = flag ? 0 : width;
            for (FundamentalsItemPanel item : this.rows) {
                curX += item.getPreferredSize().width + HORIZONTAL_GAP;
                if (!flag) {
                    break;
                }
                // An exact fit ends the line and carries 0 over; an overshoot moves that item to
                // the next line, which then starts with its width plus a gap.
                if (curX >= width) {
                    ++lines;
                    curX = curX <= width ? 0 : HORIZONTAL_GAP +
                            item.getPreferredSize().width;
                }
            }
            // The expander follows the last item, so its width counts only on a line that has
            // items and can push one more line.
            if (flag && curX > 0) {
                curX += expanderWidth;
            }
            if (curX > width) {
                ++lines;
            }
        }

        Dimension preferredSize = new Dimension();
        // The width stays 0; only the height is set, and the container sits in the BorderLayout
        // center, which decides its width.
        preferredSize.height = (maxHeight + 1) * lines + 1;

        container.setPreferredSize(preferredSize);
        container.revalidate();
        container.repaint();
    }

    /**
     * Recreates the item panels for the category and recomputes totalWidth, maxHeight and
     * expanderWidth; with no instrument nothing changes. With performSelection true, the model's
     * selected item is then applied to the new panels.
     */
    private void rebuild(boolean performSelection) {
        boolean flag = ReportHtmlTable.isEnabled();
        if (flag && Instrument2.isNone(logic.getInstrument())) {
            return;
        }
        if (flag) {
            // A rebuild while an animation manager exists stops it, cancels the timer and
            // collapses the panel.
            if (selectionManager != null) {
                selectionManager.stop();
                refreshTimer.cancel();
                selectionManager = null;
                expanded = false;
            }
            container.removeAll();
            items = logic.getModel().getItems(selectedCategory);
        }
        rows = new ArrayList<FundamentalsItemPanel>(items.length);
        boolean useExpander = false;
        totalWidth = 0;
        maxHeight = 0;
        expanderWidth = 0;
        FundamentalsItemPanel lastRow = null;
        boolean select = false;
        for (int i = 0; i < items.length; ++i) {
            NewsRecord item = items[i];
            // Records for which Log.matches("News", id) holds are skipped, and so are disabled
            // ones.
            boolean isNews = Log.matches("News", item.getId());
            if (!flag) {
                select = isNews;
                break;
            }
            if (isNews || !item.isEnabled()) {
                continue;
            }
            // items that are not pinned are only shown when expanded
            if (!(item.isVisible() && item.isPinned()) && !expanded) {
                // While collapsed, the record gets no panel and only marks that the expander
                // button is needed.
                useExpander = true;
                continue;
            }

            lastRow = new FundamentalsItemPanel(this.provider, item,
                    applyAction);
            rows.add(lastRow);
            container.add(lastRow);

            // Records shown only because of expansion start at zero size after their real size is
            // stored in the ResizeAnimation.
            if (!item.isVisible() || !item.isPinned()) {
                if (selectionManager == null) {
                    selectionManager = new ResizeAnimation(this, this);
                }
                selectionManager.rememberSize(lastRow);
                lastRow.setPreferredSize(new Dimension());
            }
            // For a panel zeroed above, this adds only the gap to totalWidth and leaves maxHeight
            // unchanged.
            Dimension preferredSize = lastRow.getPreferredSize();
            totalWidth += preferredSize.width + HORIZONTAL_GAP;
            maxHeight =
                    preferredSize.height > maxHeight ?
                            preferredSize.height :
                            maxHeight;
        }

        if (flag) {
            // The expander width is added to totalWidth so that updateLayout counts it in the
            // one-line check.
            if (useExpander) {
                Component expanderSpace = ComponentFactory.createSpacer();
                container.add(expanderSpace);
                Action toggleAction = new ChartViewToggleAction(this, "",
                        IconFactory.getIcon(3),
                        performSelection);
                ToolbarButton toggle = new ToolbarButton(toggleAction,
                        IconFactory.getIcon(3), "");
                toggle.getButton().setToolTipText(
                        Language.get("Expander_Tooltip"));
                container.add(toggle);
                expanderWidth = expanderSpace.getPreferredSize().width +
                        toggle.getPreferredSize().width +
                        HORIZONTAL_GAP * 2;
                totalWidth += expanderWidth;
            }

            // Layout work is deferred to the event queue through LayoutTask.
            SwingUtilities.invokeLater(new LayoutTask(this));
            select = performSelection;
        }
        if (select) {
            setSelectedItem(logic.getModel().getSelectedItem(selectedCategory));
        }
    }

    /**
     * Recomputes totalWidth from the current panels' preferred sizes plus the stored
     * expanderWidth, in the same way rebuild sums them.
     */
    void recalculateWidth() {
        totalWidth = 0;
        boolean flag = ReportHtmlTable.isDisabled();
        for (FundamentalsItemPanel row : this.rows) {
            Dimension preferredSize = row.getPreferredSize();
            totalWidth += preferredSize.width + HORIZONTAL_GAP;
            if (flag) {
                return;
            }
            if (flag) {
                break;
            }
        }
        totalWidth += expanderWidth;
    }

    /**
     * Returns the record of the first panel in editing state, which is how setSelectedItem marks
     * the selection, or the category's default item when no panel is editing.
     */
    public NewsRecord getSelectedItem() {
        boolean flag = ReportHtmlTable.isDisabled();
        for (int i = 0; i < this.rows.size(); ++i) {
            if (flag) {
                break;
            }
            FundamentalsItemPanel row = this.rows.get(i);
            if (row.getEditing()) {
                return this.rows.get(i).getItem();
            }
        }
        return this.selectedCategory.getDefaultItem();
    }

    /**
     * Marks as editing the panel whose record id equals the item's id and clears every other
     * panel; null clears them all. Because panels are matched by id, a different record object
     * with the same id still selects its panel. A SelectionTask is queued on the event thread
     * afterwards.
     */
    public void setSelectedItem(NewsRecord item) {
        boolean flag = ReportHtmlTable.isEnabled();
        if (this.rows != null) {
            for (int i = 0; i < this.rows.size(); ++i) {
                FundamentalsItemPanel row = this.rows.get(i);
                if (!flag) {
                    return;
                }
                if (item != null) {
                    row.setEditing(row.getItem().getId().equals(item.getId()));
                } else {
                    row.setEditing(false);
                }
                // Invalidated so the changed editing state is picked up at the next layout.
                row.invalidate();
            }
            SwingUtilities.invokeLater(new SelectionTask(this));
        }
    }

    /**
     * Detaches the two listeners that the constructor added.
     */
    public void dispose() {
        this.logic.removeListener(logicListener);
        getSession().getSettings().removeListener(settingsListener);
    }

    private void handleEvent(LogicEvent event) {
        boolean flag = ReportHtmlTable.isEnabled();
        if (!flag) {
            this.setSelectedItem(this.logic.getModel().getSelectedItem(this.selectedCategory));
            return;
        }
        // Types 1 and 60 always go through the throttle; because && binds tighter than ||, type 51
        // does so only for the THROTTLED category.
        if (event.getType() == 1 || event.getType() == 60
                || event.getType() == 51 && this.selectedCategory == FundamentalsType.THROTTLED) {
            refreshThrottle.trigger();
            return;
        }
        // Other events update the selection only when the category reports that it is affected.
        if (this.selectedCategory.isAffectedBy(event)) {
            this.setSelectedItem(this.logic.getModel().getSelectedItem(this.selectedCategory));
        }
    }

    /**
     * Static accessors in this group expose private state to other classes in the package.
     */
    static CompanyData getLogic(FundamentalsNewsPanel a) {
        return a.logic;
    }

    static NewsRecord[] getItems(FundamentalsNewsPanel a) {
        return a.items;
    }

    static FundamentalsCategory getCategoryOf(FundamentalsNewsPanel a) {
        return a.selectedCategory;
    }

    static void rebuildOf(FundamentalsNewsPanel a, boolean performSelection) {
        a.rebuild(performSelection);
    }

    static void handleEventOf(FundamentalsNewsPanel a, LogicEvent event) {
        a.handleEvent(event);
    }

    static DelayedRunner getRefreshThrottle(FundamentalsNewsPanel a) {
        return a.refreshThrottle;
    }

    static ResizeAnimation getSelectionManager(FundamentalsNewsPanel a) {
        return a.selectionManager;
    }

    /**
     * Sets the flag and returns the value that was set; nothing is rebuilt here.
     */
    static boolean setExpanded(FundamentalsNewsPanel a, boolean expanded) {
        a.expanded = expanded;
        return expanded;
    }

    static boolean isExpanded(FundamentalsNewsPanel a) {
        return a.expanded;
    }

    static ResizeAnimation setSelectionManager(FundamentalsNewsPanel a, ResizeAnimation selectionManager) {
        a.selectionManager = selectionManager;
        return selectionManager;
    }

    static ActivityTimer getRefreshTimer(FundamentalsNewsPanel a) {
        return a.refreshTimer;
    }
}
