/*
 * A calendar panel that stacks a header panel over an event body panel inside a settings-backed
 * split pane, and reacts to calendar actions by updating one or both halves. The constructor
 * restores the saved split layout, registers the split pane with the settings, builds the layout
 * and subscribes a listener to the data provider. Actions reach handleAction through the static
 * dispatchAction, which first records the action's date and event data in the settings. destroy
 * undoes the subscription once, and saveState scrapes the split pane and asks both child panels to
 * save their state.
 */
package feature.calendars.unified.ui;

import feature.calendars.unified.CalendarActionEvent;
import feature.calendars.unified.CalendarContext;
import feature.calendars.unified.CalendarDataProvider;
import feature.calendars.unified.CalendarEventUtils;
import feature.calendars.unified.CalendarState;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Window;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JPanel;

import belvalio.ExtendedConfiguration;

import veldaren.MessageDialog;
import veldaren.SettingsSplitPane;
import veldaren.plaf.UiColors;
import veldaren.wintab.WintabListener;

import jutils.Log;

import trader.common.ComponentFactory;

import twslaunch.trader.common.AccountSearchListener;

public class UnifiedCalendarPanel2 extends JPanel implements AccountSearchListener {
    private final CalendarContext calendarContext;
    private final CalendarHeaderPanel headerPanel;
    private final CalendarEventPanel bodyPanel;
    private final SettingsSplitPane splitPane;
    private final AtomicBoolean destroyed = new AtomicBoolean();
    /**
     * Created once per panel so that destroy can remove the same instance the constructor added to
     * the data provider.
     */
    private final WintabListener wintabListener = new WintabEventListener(this);

    public UnifiedCalendarPanel2(CalendarContext calendarContext, CalendarFilterContainer filterContainer) {
        this.calendarContext = calendarContext;
        Log[] guards = ContentRow.getGuards();
        headerPanel = new CalendarHeaderPanel(calendarContext, filterContainer);
        bodyPanel = new CalendarEventPanel(calendarContext);
        splitPane = new SettingsSplitPane(calendarContext, "eventSplit", 0, false, 0);
        ExtendedConfiguration configuration = this.calendarContext.getSettings().getConfiguration(splitPane.getSettingsKey());
        // When the guard array is null the panel skips layout, settings registration and listener
        // subscription entirely.
        if (guards != null) {
            // Saved divider settings are applied only when a non-empty configuration exists for
            // the split pane's key, so a first-time panel keeps the split pane's constructor
            // defaults.
            if (configuration != null && !configuration.isEmpty()) {
                splitPane.applySettings();
            }
            calendarContext.getSettings().addSettings(splitPane);
            initLayout();
            this.calendarContext.getDataProvider().addListener(wintabListener);
        }
    }

    private void initLayout() {
        setOpaque(false);
        setLayout(new BorderLayout());
        splitPane.add(ComponentFactory.wrapPanel(headerPanel, "North"));
        splitPane.add(bodyPanel);
        add(splitPane, "Center");
        splitPane.setBackground(UiColors.get("MosaicUIColors.background"));
    }

    private void handleAction(CalendarActionEvent actionEvent) {
        Log[] guards = ContentRow.getGuards();
        CalendarState state = actionEvent.getState();
        Log[] guards1 = guards;
        calendarContext.getSettings().addState(state.getDate());
        UnifiedCalendarPanel2 panel = this;
        if (guards1 != null) {
            // With a non-null guard array both the date and the event data are stored; otherwise
            // only the date is stored and the method falls straight through to refreshContent.
            panel.calendarContext.getSettings().addState(state.getEventData());
        l1:
            {
            l2:
                {
                l3:
                    {
                    l4:
                        {
                            // The case numbers are looked up by the action type's ordinal. Cases 1
                            // and 2 rebuild the content, 3 refreshes the body, 4 shows the state's
                            // message, 5 applies the filter to the header and then updates the
                            // header from the whole state, 6 only updates the header, and any
                            // other value leaves the labelled blocks and refreshes the body.
                            switch (i.a[actionEvent.getActionType().ordinal()]) {
                                case 1:
                                case 2:
                                    this.updateContent(actionEvent.getState());
                                    if (guards1 == null) {
                                        break;
                                    }
                                    return;
                                case 3:
                                    break;
                                case 4:
                                    break l4;
                                case 5:
                                    break l3;
                                case 6:
                                    break l2;
                                default:
                                    break l1;
                            }
                            this.refreshContent();
                            if (guards1 != null) {
                                return;
                            }
                        }
                        this.showMessage(actionEvent.getState().getMessage());
                        if (guards1 != null) {
                            return;
                        }
                    }
                    // Case 5 reaches here and then falls out of this block into updateHeader, so
                    // the header is updated twice: from the filter, then from the full state.
                    this.headerPanel.updateFromState(actionEvent.getState().getFilter());
                }
                this.updateHeader(actionEvent.getState());
                if (guards1 != null) {
                    return;
                }
            }
            panel = this;
        }
        panel.refreshContent();
    }

    private void showMessage(String message) {
        Log[] guards = ContentRow.getGuards();
        Window window = Log.windowOf((Component)this);
        if (guards != null) {
            // No dialog is shown when the panel has no window yet, for example before it is added
            // to a visible hierarchy.
            if (window == null) {
                return;
            }
            window = Log.windowOf((Component)this);
        }
        MessageDialog.show(window, message);
    }

    @Override
    public void destroy() {
        Log[] guards = ContentRow.getGuards();
        UnifiedCalendarPanel2 panel = this;
        if (guards != null) {
            // compareAndSet lets only the first call proceed, so repeated destroy calls remove the
            // listener at most once.
            if (!panel.destroyed.compareAndSet(false, true)) {
                return;
            }
            panel = this;
        }
        CalendarDataProvider provider = panel.calendarContext.getDataProvider();
        if (guards != null) {
            // A missing data provider leaves nothing to unsubscribe from.
            if (provider == null) {
                return;
            }
            provider = this.calendarContext.getDataProvider();
        }
        provider.removeListener(this.wintabListener);
    }

    private void refreshContent() {
        this.bodyPanel.refreshView();
    }

    private void updateHeader(CalendarState state) {
        this.headerPanel.updateFromState(state);
    }

    private void updateContent(CalendarState state) {
        // The date is set twice: first from the state, then from the earliest event found by
        // CalendarEventUtils, so the event date is applied last.
        this.bodyPanel.updateCalendarTime(state.getDate());
        this.bodyPanel.updateCalendarTime(CalendarEventUtils.firstEventDate(state.getEventData().getEvents()));
        this.bodyPanel.updateState(state);
        this.headerPanel.updateDateLabel(state);
    }

    public void applyFont(Font font) {
        this.headerPanel.applyFont(font);
        this.bodyPanel.applyFont(font);
    }

    /**
     * Raises the divider so the header is at least fully visible. When force is true and a
     * non-empty saved configuration exists, the saved position is kept and nothing changes; a null
     * or empty configuration, or force false, lets the adjustment run.
     */
    public void updateDividerLocation(boolean force) {
        Log[] guards = ContentRow.getGuards();
        ExtendedConfiguration configuration = this.calendarContext.getSettings().getConfiguration(this.splitPane.getSettingsKey());
        Log[] guards1 = guards;
        l1: {
            if (force) {
                ExtendedConfiguration config = configuration;
                if (guards1 != null) {
                    if (config == null) {
                        break l1;
                    }

                    config = configuration;
                }

                if (!config.isEmpty()) {
                    return;
                }
            }
        }

        Dimension preferredSize = this.headerPanel.getPreferredSize();
        // Only moves the divider down, never up: divider at 40 with a header 64 pixels tall
        // becomes 64, while a divider at 90 stays at 90.
        if (this.splitPane.getDividerLocation() < preferredSize.height) {
            this.splitPane.setDividerLocation(preferredSize.height);
        }
    }

    public void saveState() {
        this.splitPane.scrapeSettings();
        this.bodyPanel.saveState();
        this.headerPanel.saveState();
    }

    /**
     * Exposes the destroyed flag to other code in the package, which may check it before acting on
     * a torn-down panel.
     */
    static AtomicBoolean getDestroyedFlag(UnifiedCalendarPanel2 panel) {
        return panel.destroyed;
    }

    static void dispatchAction(UnifiedCalendarPanel2 panel, CalendarActionEvent actionEvent) {
        panel.handleAction(actionEvent);
    }
}
