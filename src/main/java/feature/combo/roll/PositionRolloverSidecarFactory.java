/*
 * Opens position roll builder sidecars and keeps the windows it creates. rollPosition filters the
 * selected instrument and works out the account and quantity, then tries to reuse a cached window
 * showing the same instrument. Failing that, it finds the frame and sidecar container, builds a
 * row-specific sidecar item and schedules openSidecar through DelayedOpenSidecarTask. openSidecar
 * may close an attached rollover sidecar and rebuild it later through ReopenSidecarTask, and
 * createSidecar builds the facade and window. Each RolloverWindow from createRolloverSidecar is
 * added to the shared list that focusExistingSidecar searches and disposeAll empties.
 */
package feature.combo.roll;

import feature.combo.position.ComboPosition;
import feature.combo.position.ComboPositionAggregation;

import brokerage.PriceUtils;

import jalrotor.def.AccountSpec;
import jalrotor.portfolio.AggregatedPosition;
import jalrotor.portfolio.PortfolioTable;
import jalrotor.position.PositionQuantity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JFrame;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.PositionRowNode;
import jclient.page.PositionPage;

import jcolumn.PositionColumn;
import jcolumn.portfolio.PositionView;

import jfix.BotUiState;

import pelbetec.HotkeyAction;
import pelbetec.selection.SelectionItem;

import jtable.basic.MouseHandler;
import jtable.row.RowData;

import veldaren.sidecar.PortfolioRowSidecar;
import veldaren.sidecar.PositionRowSidecar;
import veldaren.sidecar.Sidecar;
import veldaren.sidecar.SidecarContainer;
import veldaren.sidecar.SidecarContent;
import veldaren.sidecar.SidecarHandler;
import veldaren.sidecar.SidecarItem;
import veldaren.sidecar.SidecarType;
import veldaren.sidecar.SidecarWindow;
import veldaren.wintab.WindowTab;

import jutils.Log;

import trader.common.StatusInfo;
import trader.common.factory.AccountSearchHandler;
import trader.common.factory.AccountWindowHandler;
import trader.common.factory.WindowState;
import trader.tab.TabEvent;
import trader.tab.Tabable;

import twslaunch.jutils.CollectionHelper;
import twslaunch.jutils.thread.ActivityTimer;
import twslaunch.trader.common.AccountSearchListener;

/**
 * Factory to manage a position sidecar instance for the current frame.
 *
 */
public class PositionRolloverSidecarFactory implements AccountSearchHandler, AccountWindowHandler,
        AccountSearchListener {

    /**
     * Key used by getInstance to fetch the factory from the client services registry.
     */
    private static final String FACTORY_KEY = "PositionRolloverSidecarFactory";

    /**
     * Filled by createRolloverSidecar. As a copy-on-write list, the loops in focusExistingSidecar
     * and disposeAll each walk a snapshot, so adds or removals during a loop do not disturb it.
     */
    private final CopyOnWriteArrayList<RolloverWindow> sidecars =
            new CopyOnWriteArrayList<RolloverWindow>();

    private static ClientApp getTradingFacade() {
        return ClientApp.getInstance();
    }

    /**
     * Casts whatever the registry holds under FACTORY_KEY, so any other object stored there raises
     * ClassCastException.
     */
    public static PositionRolloverSidecarFactory getInstance() {
        return (PositionRolloverSidecarFactory) getTradingFacade().getServices().getService(
                FACTORY_KEY);
    }

    /**
     * Handle a position roll request. If a roll builder is already opened for the same
     * instrument, then refresh that specification, else open a new roll builder sidecar.
     *
     * @param selection is the selected item to roll.
     * @param list is the table originating the position roll.
     * @param openBuilder is true to aggregate a grouped position row into a combo position
     */
    public void rollPosition(SelectionItem selection, MouseHandler<?> list, boolean openBuilder) {
        // Identify the instrument to roll and filter out unsupported security types
        Instrument2 position = selection.getInstrument();

        // In test mode, an instrument is rolled only if it is present, a derivative and not
        // synthetic. Outside test mode, only the missing check applies.
        boolean testMode = ComboRolloverPanel.isTestMode();
        boolean unsupported = Instrument2.isMissing(position);
        if (testMode) {
            if (unsupported) {
                return;
            }
            if (!position.getSecurityType().isDerivative()) {
                return;
            }
            unsupported = position.getSecurityType().isSynthetic();
        }
        if (unsupported) {
            return;
        }

        // Identify additional input: the row position
        Object rowData = selection.getRow();

        // Identify the account & position quantity
        AccountSpec account = this.resolveAccountSpec(rowData);
        // Account and quantity are worked out before the reuse check because focusExistingSidecar
        // refreshes a matching window with them.
        int quantity = resolveQuantity(rowData);

        // If exists a builder with same position, bring to front and refresh
        if (this.focusExistingSidecar(position, account, quantity, selection
                .getUiState())) {
            return;
        }

        // Identify the current frame & the corresponding sidecar support
        JFrame frame = (JFrame) HotkeyAction.findAncestor(JFrame.class,
                list);
        SidecarContainer sidecar = (SidecarContainer) HotkeyAction
                .findAncestor(SidecarContainer.class, list);

        // In test mode, a frame implementing TabEvent supplies its own sidecar container,
        // replacing the one found among the table's ancestors.
        if (testMode) {
            if (frame instanceof TabEvent) {
                sidecar = ((TabEvent) frame).getSidecarContainer();
            }
        }
        // Without both a frame and a container there is nothing to attach to, so the request is
        // logged and dropped.
        if ((frame == null) || (sidecar == null)) {
            Log.errorf("Unable to open roll builder, no frame %s \n or no sidecarContaner %s",
                    new Object[] {frame, sidecar});
            return;
        }

        // Stays null unless a grouped position row is aggregated below. createSidecar sets it on
        // the facade only when it is non-null.
        ComboPosition aggregation = null;

        // Create the relevant sidecar item depending on the nature of the row
        SidecarItem hostSidecar = null;
        boolean isPositionRow = rowData instanceof PositionRowNode;
        if (testMode) {
            if (isPositionRow) {
                // Specific rendering for the position page
                RowData rowDataTable = ((PositionRowNode) rowData).getRowData();

                // A position row with no table data is dropped without logging.
                if (rowDataTable == null) {
                    return;
                }

                boolean isGroup = ((PositionRowNode) rowData).isGroup();
                // Only a grouped row with openBuilder true is aggregated into a combo position,
                // for the current account and the TRADES view.
                if (isGroup && openBuilder) {
                    aggregation = getTradingFacade().getServices().getComboAggregator()
                            .aggregate(getTradingFacade().getCurrentAccount(), PositionView.TRADES,
                                    ((PositionPage) rowData).getGroup());
                }

                hostSidecar = new PositionRowSidecar(list, rowDataTable, position, isGroup);

                // Opening is deferred through the timer, so rollPosition returns before the
                // sidecar exists.
                this.openSidecarLater(sidecar, frame, position, account, quantity,
                        selection.getUiState(), hostSidecar, aggregation);

                return;
            }

        }

        // Portfolio rows holding an AggregatedPosition take the portfolio branch below.
        isPositionRow = rowData instanceof AggregatedPosition;

        if (isPositionRow) {
            // The table is force-cast, so for an AggregatedPosition row the list must be a
            // PortfolioTable or a ClassCastException is thrown.
            hostSidecar = new PortfolioRowSidecar((PortfolioTable) (Object) list,
                    (AggregatedPosition) rowData);

            this.openSidecarLater(sidecar, frame, position, account, quantity,
                    selection.getUiState(), hostSidecar, aggregation);
            if (testMode) {
                return;
            }
        }

        // Check if not a supported row type
        if (rowData != null) {
            Log.errorf("Unable to open roll builder, unsupported row %s", new Object[] {rowData});
        }
    }

    /**
     * Returns the row's account. When isLive() is false and the row gives none, a client without
     * multiple accounts falls back to its default account. Null may still be returned, and is
     * logged.
     */
    private AccountSpec resolveAccountSpec(Object position) {
        boolean testMode = ComboRolloverPanel.isLive();
        AccountSpec account = null;

        boolean isPositionRow = position instanceof PositionRowNode;
        if (isPositionRow) {
            account = ((PositionRowNode) position).getAccount();
        } else {
            // With isLive() true, isPositionRow stays false here, so an AggregatedPosition row
            // yields no account.
            if (!testMode) {
                isPositionRow = position instanceof AggregatedPosition;
            }
            if (isPositionRow) {
                account = ((AggregatedPosition) position).getAccount();
            }
        }

        if (!testMode) {
            if (account == null) {
                if (!getTradingFacade().hasMultipleAccounts()) {
                    account = getTradingFacade().getAccountManager().getDefaultAccount();
                }
            }
        }

        if (account == null) {
            Log.error("Unable to identify position account to roll:" + position);
        }

        return account;
    }

    /**
     * In test mode the quantity comes from the row. A grouped position row asks its page model for
     * the quantity at its key, and a single position row converts its aggregated position column
     * value. An AggregatedPosition row uses the combo quantity when it is an aggregated combo,
     * else its position size with no aggregation. Any other row gives Integer.MAX_VALUE.
     */
    public static int resolveQuantity(Object rowData) {
        // Identity the position quantity
        boolean testMode = ComboRolloverPanel.isTestMode();

        int isPositionRow = rowData instanceof PositionRowNode ? 1 : 0;
        if (!testMode) {
            return isPositionRow;
        }

        if (isPositionRow != 0) {
            PositionRowNode row = (PositionRowNode) rowData;
            boolean isGroup = row.isGroup();
            if (isGroup) {
                PositionPage page = (PositionPage) row;
                return page.getModel().getQuantities().getQuantity(page.getModel().getKey());
            }

            return PriceUtils.toQuantity(PositionColumn.calcAggregatedPosition(
                    row, ComboPositionAggregation.NONE));
        }

        if (rowData instanceof AggregatedPosition) {
            AggregatedPosition aagPosition = (AggregatedPosition) rowData;

            // Both flags are needed; an aggregated row that is not a combo still falls through to
            // the plain position size.
            if (aagPosition.isAggregated() && aagPosition.isComboPosition()) {
                return aagPosition.getComboPosition().getQuantity();
            }

            return PriceUtils.toQuantity(
                    aagPosition.getPosition().getSize(
                            ComboPositionAggregation.NONE));
        }

        return Integer.MAX_VALUE;
    }

    /**
     * Focus on the existing sidecar builder if refreshing the same instrument
     */
    private boolean focusExistingSidecar(Instrument2 position, AccountSpec account, int quantity,
            BotUiState mode) {
        boolean testMode = ComboRolloverPanel.isLive();
        boolean isAccountOpened = false;

        List<RolloverWindow> sidecarCollection = getSidecars();

        // result starts as the isEmpty test but is always overwritten by isAccountOpened, so true
        // means a match was found. Example: with two cached windows where only the second shows
        // the same instrument, the first is skipped. The second is displayed if hidden, raised and
        // given the new account, quantity and mode, and the break stops the loop, so only the
        // first match is refreshed.
        boolean result = CollectionHelper.isEmpty(sidecarCollection);
        {
            if (!result) {
                for (RolloverWindow item : sidecarCollection) {
                    if (!Instrument2.isSame(position, ((WindowTab) item).getInstrument())) {
                        continue;
                    }

                    if (!item.isDisplayed()) {
                        item.display(true, true);
                    }
                    item.toFront();
                    item.getFacade().setPosition(account, quantity, mode);
                    isAccountOpened = true;
                    break;
                }
            }
            result = isAccountOpened;
        }
        return result;
    }

    private List<RolloverWindow> getSidecars() {
        return sidecars;
    }

    void openSidecar(SidecarContainer sidecar, JFrame frame, Instrument2 position,
            AccountSpec account, int quantity, BotUiState mode, SidecarItem hostSidecar,
            ComboPosition aggregation) {
        boolean testMode = ComboRolloverPanel.isTestMode();
        // Looked up under POSITION_ROLLOVER, the same type createSidecar attaches with, so it
        // finds a sidecar this factory opened in that container.
        Sidecar sidecarLink = sidecar.getSidecar(SidecarType.POSITION_ROLLOVER);

        if (testMode) {
            // In test mode with no attached rollover sidecar, a new one is built at once.
            if (sidecarLink == null) {
                this.createSidecar(sidecar, frame, position, account, quantity, mode, hostSidecar,
                        aggregation);
                return;
            }
            // The old sidecar's frame is disposed and removed from the container before
            // ReopenSidecarTask builds a replacement after a delay of 500. Outside test mode,
            // createSidecar runs directly without this check.
            closeSidecar(sidecar);

            // Reopen the sidecar after a short delay
            ActivityTimer.schedule(500, new ReopenSidecarTask(this, sidecar, frame,
                    position, account, quantity, mode, hostSidecar, aggregation));
            return;
        }

        this.createSidecar(sidecar, frame, position, account, quantity, mode, hostSidecar,
                aggregation);
    }

    private void openSidecarLater(SidecarContainer sidecar, JFrame frame, Instrument2 position,
            AccountSpec account, int quantity, BotUiState mode, SidecarItem hostSidecar,
            ComboPosition aggregation) {
        // Open the sidecar after a short delay
        ActivityTimer.schedule(10, new DelayedOpenSidecarTask(this, sidecar, frame,
                position, account, quantity, mode, hostSidecar, aggregation));
    }

    /**
     * Builds a facade for the instrument and chooses the window type. It then links facade and
     * window, attaches the window to the container under POSITION_ROLLOVER, packs it and shows it.
     */
    void createSidecar(SidecarContainer sidecar, JFrame frame, Instrument2 position,
            AccountSpec account, int quantity, BotUiState mode, SidecarItem hostSidecar,
            ComboPosition aggregation) {
        // Create a new facade based on the user selection
        SidecarHandler sidecarHandler = new SidecarHandler(frame,
                hostSidecar);

        boolean testMode = ComboRolloverPanel.isTestMode();
        PositionRolloverFacade facadeLink = new PositionRolloverFacade(sidecar,
                position);
        if (aggregation != null) {
            facadeLink.setAggregation(aggregation);
        }

        Sidecar sidecarWindow = null;
        if (sidecar instanceof Tabable) {
            sidecarWindow = new TabRolloverSidecar(this, frame,
                    facadeLink, sidecarHandler, account, quantity, mode);
        }
        // In test mode a Tabable container keeps its TabRolloverSidecar; every other case ends
        // with a PlainRolloverSidecar.
        if (!testMode || (sidecarWindow == null)) {
            sidecarWindow = new PlainRolloverSidecar(this, frame,
                    facadeLink, sidecarHandler, account, quantity, mode);
        }

        // Post process
        facadeLink.setSidecar(sidecarWindow);
        sidecarWindow.attach(SidecarType.POSITION_ROLLOVER, frame, sidecar);
        // pack sizes the frame to its content's preferred size before it is made visible.
        sidecarWindow.getFrame().pack();
        sidecarWindow.show();
    }

    /**
     * Factory to create a sidecar for the position roll builder window.
     */
    SidecarWindow createRolloverSidecar(JFrame parent, PositionRolloverFacade facade,
            SidecarHandler sidecar, AccountSpec account, int quantity, BotUiState mode) {
        // Create the sidecar and set it as the content of the handler
        RolloverWindow sidecarWindow = new RolloverWindow(parent, facade, sidecar);
        // The window becomes the handler's content and gets a close listener tied to this factory.
        // It is then refreshed with the position and cached, so later roll requests for the same
        // instrument can find it.
        sidecar.setContent((SidecarContent) sidecarWindow);

        sidecarWindow.setCloseListener(new RolloverCloseListener(
                this, sidecarWindow));

        // Refresh the facade with specified position
        facade.setPosition(account, quantity, mode);

        // Cache the visible sidecar
        this.sidecars.add(sidecarWindow);

        // Return the sidecar to be presented
        return sidecarWindow;
    }

    /**
     * In test mode, a container without a rollover sidecar is ignored. The frame is disposed first
     * and the sidecar then removed from the container.
     */
    public void closeSidecar(SidecarContainer sidecarContainer) {
        boolean testMode = ComboRolloverPanel.isTestMode();

        Sidecar sidecar = sidecarContainer
                .getSidecar(SidecarType.POSITION_ROLLOVER);
        if (testMode) {
            if (sidecar == null) {
                return;
            }
        }

        sidecar.getFrame().dispose();
        sidecarContainer.removeSidecar(sidecar);
    }

    @Override
    public void destroy() {
        // destroy and close both dispose every cached window; they differ only in the sendMessage
        // value passed.
        this.disposeAll(true);
    }

    @Override
    public void start() {
        // not implemented
    }

    @Override
    public void update(int days, boolean includeUnavailable) {
        // not implemented
    }

    @Override
    public void disposeAll(boolean sendMessage) {
        // The loop below walks a snapshot of the copy-on-write list, so any change made to the
        // list while windows are disposed does not affect it.
        boolean testMode = ComboRolloverPanel.isTestMode();
        // Every window is disposed, and then the list is cleared.
        for (SidecarWindow window : this.sidecars) {
            window.dispose();
            if (!testMode) {
                continue;
            }
            if (!testMode) {
                break;
            }
        }

        // Clearing after the loop leaves the cache empty, so focusExistingSidecar finds nothing
        // until new windows are created.
        this.sidecars.clear();
    }

    @Override
    public void stop() {
        // not implemented
    }

    @Override
    public void setBlockEvent(boolean blockEvent) {
        // not implemented
    }

    @Override
    public String getName() {
        // not implemented
        return null;
    }

    @Override
    public WindowState getWindowState() {
        // not implemented
        return null;
    }

    @Override
    public void close() {
        this.disposeAll(false);
    }

    @Override
    public StatusInfo getStatusInfo() {
        // not implemented
        return null;
    }
}
