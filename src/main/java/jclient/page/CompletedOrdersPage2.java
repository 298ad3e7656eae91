/*
 * Backs the Completed Orders event page. When the page config shows completed orders, the
 * constructor builds the history source, the enum and day-of-week filters and their listeners, and
 * then initializes the base state. scheduleRefresh only schedules a throttled task, and
 * refreshHistory asks the history manager for the selected days through this page's source. The
 * toolbar button is created lazily and registered with the blink manager, and destroy releases it
 * along with the timer, listeners and history source.
 */
package jclient.page;

import norrivio.attribs.history.CompletedEventType;

import jclient.Order;
import jclient.PositionModel;

import talrenex.history.BlinkVolumeSource;
import talrenex.history.HistorySource;

import jtoolbar.ToolbarButton;

import veldaren.dayofweek.DayOfWeekFilter;
import veldaren.dayofweek.DayOfWeekListener;
import veldaren.enumfilter.EnumFilter;
import veldaren.enumfilter.EnumFilterListener;

import jutils.thread.ThrottledTask;

import trader.common.IconCatalog;
import trader.common.tag.TagType;

/**
 * Contains content for the Completed Orders event page.
 */
public class CompletedOrdersPage2 extends CompletedEventsBase implements EventPage {

    private PositionModel context;
    private HistorySource historySource;
    private DayOfWeekListener dayOfWeekListener;
    private EnumFilterListener enumFilterListener;
    private FilterSelectorPanel toolbarHelper;
    
    /**
     * scheduleRefresh only schedules this throttled task. The refresh itself runs in HistoryRefreshRunnable.
     */
    private final ThrottledTask refreshTimer = ThrottledTask.create( 1000, new HistoryRefreshRunnable( this));

    @Override
    public BlinkVolumeSource getBlinkSource() {
        // This produces blinking state for the button.
        return blinkProvider;
    }

    public CompletedOrdersPage2( PositionModel model) {
        context = model;
        setupFilters();
    }

    protected void setupFilters() {
        // Otherwise every filter, listener and type set and the blink provider stay null.
        if (context.getPageConfig().showsCompletedOrders()) {
            historySource = new HistoryProvider(this);
            dayOfWeekListener = new DaysChangeListener( this);
            enumFilter = new EnumFilter<CompletedEventType>(CompletedEventType.FILTER);
            dayOfWeekFilter = new DayOfWeekFilter(true);
            dayOfWeekFilter.addListener(dayOfWeekListener);
            enumFilterListener = new FilterChangeListener(this);
            enumFilter.addListener(enumFilterListener);
            initialize();
        }
    }

    private void refreshHistory() {
        // context is set in the constructor; this guard only covers a null model passed in.
        if (context == null) {
            return;
        }
        // A disposed model gets no further history requests.
        if (!context.isDisposed()) {
            getHistoryManager().requestHistory(dayOfWeekFilter.getSelectedDays(), historySource);
        }
    }

    @Override
    public void destroy() {
        // Stops the throttled refresh before the button and listeners are released.
        refreshTimer.destroy();
        disposeButton();
        // Mirrors the condition in setupFilters, so only what was registered there is released.
        if (context != null && context.getPageConfig().showsCompletedOrders()) {
            getHistoryManager().releaseSource(historySource);
            enumFilter.removeListener(enumFilterListener);
            getHistoryManager().removeListener(historyListener);
        }
        // The day-of-week filter is null exactly when setupFilters skipped its setup.
        if (dayOfWeekFilter == null) {
            return;
        }
        dayOfWeekFilter.removeListener(dayOfWeekListener);
    }

    @Override
    public void scheduleRefresh() {
        refreshTimer.schedule();
    }

    @Override
    public ToolbarButton getOrCreateButton() {
        // Built only once; later calls return the same button until disposeButton clears it.
        if (toolbarButton == null) {
            toolbarButton = new EventPageButton(this, TagType.COMPLETED_ORDERS, IconCatalog.COMPLETED_ORDERS).createButton( true);
            toolbarButton.getComponent().setName("CompletedOrdersBtn");
            toolbarButton.setTextShown(false);
            toolbarHelper = CompletedEventTypeList.create(toolbarButton, true, enumFilter);
            getSession().getToolbarManager().getBlinkManager().register(toolbarButton, blinkProvider);
        }
        return toolbarButton;
    }

    private void disposeButton() {
        if (toolbarHelper != null) {
            toolbarHelper.dispose();
            toolbarHelper = null;
        }
        
        if (toolbarButton == null) {
            return;
        }
        // Unregisters from the blink manager before destroying the button, so the manager no
        // longer tracks it.
        getSession().getToolbarManager().getBlinkManager().unregister(toolbarButton);
        toolbarButton.destroy();
        toolbarButton = null;
    }

    @Override
    protected boolean accepts(Order o) {
        // Accepts active, non-internal orders from any account when the config shows all accounts,
        // and otherwise only from accounts in the model. E.g. an active order for an account
        // outside the model, with showsAllAccounts false, is rejected.
        return !o.getState().isInactive() && !o.isInternal()
            && (context.getPageConfig().showsAllAccounts() || context.containsAccount(o.getAccount()));
    }

    // Access for the listener classes of this package.
    static HistorySource getHistorySource( CompletedOrdersPage2 x0) {
        return x0.historySource;
    }

    static PositionModel getContext( CompletedOrdersPage2 x0) {
        return x0.context;
    }

    static void requestRefresh(CompletedOrdersPage2 x0) {
        x0.refreshHistory();
    }

}
