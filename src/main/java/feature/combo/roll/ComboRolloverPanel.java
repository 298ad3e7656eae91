/*
 * Shows a spread builder panel with a roll button and manages the single open order to be rolled.
 * updateAccount swaps the held order for the model's order, moves the order observer onto it,
 * applies account, quantity and trade reference, then queues an update task. performRollover sets
 * rollPending and hides the RolloverWindow. It then schedules either a strategy roll after 1500 ms
 * or a position-selection task after 1000 ms. Most methods branch on a static test-mode flag
 * shared by all instances, and package-level static accessors let helper classes reach the panel's
 * private state.
 */
package feature.combo.roll;

import feature.details.common.AttributeSelector;
import feature.details.common.TradeChecker;
import feature.font.FontType;
import feature.messages.MessageKeys;
import feature.probabilitylab.ProbabilityLabTab;
import feature.spreadbuilder.SpreadModel;
import feature.spreadbuilder.ui.SpreadBuilderPanel;
import feature.spreadbuilder.ui.SpreadEditor;
import feature.spreadbuilder.ui.SpreadTable;

import brokerage.PriceUtils;

import jalrotor.def.AccountSpec;
import jalrotor.AccountPanel;

import norrivio.attribs.combo.ReferenceBucketLabel;

import java.awt.Component;
import java.awt.Window;
import java.util.Observer;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.Position;
import jclient.PositionModel;

import jfix.RollTrade;

import veldaren.layout.HorizontalLayout;
import veldaren.plaf.buttons.StyledButton;
import veldaren.sidecar.PositionSidecarStrategy;
import veldaren.sidecar.Sidecar;
import veldaren.sidecar.SidecarStrategy;
import veldaren.wintab.ModelListener;

import jutils.Log;

import trader.common.ComponentFactory;
import trader.common.tag.TagType;
import trader.permticket.OrderEntryMode;
import trader.permticket.embed.EmbeddedOrderTicket;
import trader.tab.PositionsSidecar;

import twslaunch.jutils.thread.ActivityTimer;

public class ComboRolloverPanel extends SpreadBuilderPanel
{
    /**
     * Attached to whatever order rolloverOrder holds; it is removed from the old order before a
     * new one is stored, except in the pending-roll cases below.
     */
    private final Observer observer;

    public ComboRolloverPanel( final Sidecar p_sidecar,
                               final SpreadEditor p_ui,
                               final SpreadModel p_model,
                               final ComboSettings p_config )
    {
        super( p_ui, p_model, false );

        // The flag is read before any setup, so the write at the end restores the value seen at
        // construction.
        final boolean testModeAtStart = isTestMode();

        observer = new OrderObserver( this );
        // Kept in a field so destroy can remove the same instance from the model.
        listener = new SpreadModelListener( this );

        sidecar = p_sidecar;
        details = EmbeddedOrderTicket.getTextLines();
        config = p_config;

        final SpreadModel model = getModel();
        model.addListener( listener );

        // Writes the mode flag back when a log instance is available
        //
        if( Log.getInstance() != null )
        {
            // The flag is static and shared with every panel and ComboRolloverPane, so it keeps
            // the value it had before this construction.
            setTestMode( testModeAtStart );
        }
    }

    @Override
    public void destroy()
    {
        // Mirrors the listener registration made in the constructor.
        getModel().removeListener( listener );

        // The observer is detached whenever an order is held.
        if( !OpenOrder.isNullOrEmpty( rolloverOrder ) )
        {
            rolloverOrder.removeOrderObserver( observer );
        }
        super.destroy();
    }

    @Override
    protected OrderEntryMode getOrderEntryMode()
    {
        return OrderEntryMode.MODE_5_PROB_LAB;
    }

    @Override
    protected FontType getFontType()
    {
        return FontType.POSITION_ROLLOVER;
    }

    @Override
    protected StyledButton createButton()
    {
        // The label is the roll tag text in upper case; the action and the listener are both
        // handed this panel.
        final RollAction action = new RollAction( this, TagType.ROLL_BUTTON_LABEL.getText().toUpperCase() );

        final StyledButton button = new StyledButton( action, FontType.POSITION_ROLLOVER );

        button.getListenerList().add( new RollButtonListener( this ) );

        return button;
    }

    @Override
    protected JPanel layoutButton( final JPanel p_panel,
                                   final StyledButton p_button )
    {
        // The button loses its border and is wrapped alone in a five-pixel horizontal layout
        // before the base class adds that panel.
        p_button.setBorder( BorderFactory.createEmptyBorder( 0, 0, 0, 0 ) );
        ProbabilityLabTab.styleButton( p_button );
        final JPanel panel = ComponentFactory.createPanel( new HorizontalLayout( 5 ), new Component[]{ p_button } );
        panel.setOpaque( false );

        return addButtonPanel( p_panel, panel );
    }

    @Override
    public SpreadModel getModel()
    {
        return super.getModel();
    }

    public void updateAccount( final AccountSpec p_account, final int p_qty, final RollTrade p_trade )
    {
        // In test mode a pending roll freezes the held order and nothing changes; in live mode a
        // pending roll only skips detaching the observer from the previous order.
        if( isTestMode() )
        {
            if( rollPending )
            {
                return;
            }

            if( !OpenOrder.isNullOrEmpty( rolloverOrder ) )
            {
                rolloverOrder.removeOrderObserver( observer );
            }

            rolloverOrder = getModel().getOrder();

            // Test mode stops at an empty model order, leaving the field holding that order with
            // no observer attached.
            if( OpenOrder.isNullOrEmpty( rolloverOrder ) )
            {
                return;
            }
        }
        else
        {
            if( !rollPending && !OpenOrder.isNullOrEmpty( rolloverOrder ) )
            {
                rolloverOrder.removeOrderObserver( observer );
            }

            rolloverOrder = getModel().getOrder();
        }

        rolloverOrder.addOrderObserver( observer );

        final boolean process;

        if( isTestMode() )
        {
            // Only test mode applies the account, and only when it is valid and differs from the
            // order's current account.
            if( p_account != null && p_account.isValid() )
            {
                // Apply the account
                //
                if( !Log.areEqual( (Object) rolloverOrder.getAccount(), (Object) p_account ) )
                {
                    rolloverOrder.setAccount( p_account );
                }
            }
            process = PriceUtils.isValidQuantity( p_qty );
        }
        else
        {
            // Live mode uses the account only to decide whether the quantity is set.
            process = p_account.isValid();
        }

        if( process )
        {
            // Change the quantity
            //
            rolloverOrder.setQuantity( Math.abs( p_qty ) );
        }

        // A trade supplies its reference; the bucket label is cleared with no trade in either
        // mode, and with a trade only in live mode.
        if( p_trade != null )
        {
            rolloverOrder.getReferenceInfo().setTradeReference( p_trade.getReference() );

            if( !isTestMode() )
            {
                rolloverOrder.getReferenceInfo().setBucketLabel( ReferenceBucketLabel.NONE );
            }
        }
        else
        {
            rolloverOrder.getReferenceInfo().setBucketLabel( ReferenceBucketLabel.NONE );
        }

        // The task gets the order captured now, so a later change of rolloverOrder does not alter
        // the queued update.
        final OpenOrder order = rolloverOrder;

        Log.invokeLater( new OrderUpdateTask( this, order ) );
    }

    /**
     * In test mode this is true only for a non-empty, active model order that is the same object
     * as the held order and has no trade-checker errors. In live mode it is true for a non-empty
     * order.
     */
    public boolean isPositionSelected()
    {
        final OpenOrder order = getModel().getOrder();

        if( isTestMode() )
        {
            if( OpenOrder.isNullOrEmpty( order ) || !order.isActive() )
            {
                return false;
            }

            if( order == rolloverOrder )
            {
                final boolean invalid = tradeChecker.hasErrors( order, details );

                return !invalid;
            }
            return false;
        }
        return !OpenOrder.isNullOrEmpty( order );
    }

    public boolean activateWindow()
    {
        final Window window = SwingUtilities.getWindowAncestor( this );

        // Test mode brings the window forward only when the panel has a window ancestor; the
        // result is the answer to a confirmation naming the combo contract.
        if( isTestMode() )
        {
            if( window != null )
            {
                window.toFront();
            }
        }
        else
        {
            window.toFront();
        }
        return MessageKeys.CONFIRM_ROLLOVER.confirm( window, TagType.ROLL_CONFIRMATION.format(
            new String[]{ getSpread().getCombo().getContract().getDescription( false ) } ) );
    }

    public boolean canRoll()
    {
        final boolean eligible;

        if( isTestMode() )
        {
            // Test mode also requires the held order to report itself rollable.
            eligible = !OpenOrder.isNullOrEmpty( rolloverOrder ) && rolloverOrder.isRollable();
        }
        else
        {
            eligible = !OpenOrder.isNullOrEmpty( rolloverOrder );
        }
        return eligible;
    }

    private void scheduleRoll( final OpenOrder p_order )
    {
        if( isTestMode() )
        {
            // In test mode a sidecar other than PositionsSidecar ends the call with no timer
            // scheduled.
            if( !(sidecar instanceof PositionsSidecar) )
            {
                return;
            }
        }

        final PositionModel pmodel = ((PositionsSidecar) sidecar).getPositionModel();

        final int rolloverRowIndex = pmodel.findRow( p_order.getInstrument() );

        final boolean match = pmodel.containsOrder( p_order );

        // When the model has neither the order nor a row for its instrument: with no usable first
        // position the instrument is selected; otherwise, if moveToTop returns false, the first
        // position's row is overwritten with a placeholder, then the instrument, and selected, and
        // if it returns true the two instruments' rows are swapped.
        if( isTestMode() && !match && rolloverRowIndex < 0 )
        {
            final Position[] pos = pmodel.getPositions();
            Position match2 = null;

            if( pos != null && pos.length > 0 )
            {
                if( pos[0] != null )
                {
                    match2 = pos[0];
                }
            }
            if( match2 == null || Instrument2.isEmpty( match2.getInstrument() ) )
            {
                pmodel.selectInstrument( p_order.getInstrument() );
            }
            else
            {
                final boolean swapped = pmodel.moveToTop( p_order.getInstrument() );

                if( !swapped )
                {
                    final int position = pmodel.findPositionRow( match2 );

                    if( position != -1 )
                    {
                        pmodel.setRow( position, pmodel.getPlaceholder() );
                        pmodel.setRow( position, p_order.getInstrument() );

                        pmodel.getTable().selectRow( position );
                    }
                }
                else
                {
                    pmodel.swapRows( match2.getInstrument(), p_order.getInstrument() );
                }
            }
        }

        if( isTestMode() )
        {
            // Test mode cancels any earlier selection timer so only the newest fires; live mode
            // replaces the field without cancelling.
            if( refreshTimer != null )
                refreshTimer.cancel();
        }

        refreshTimer = ActivityTimer.schedule( 1000, new PositionSelectTask( this, pmodel, p_order ) );
    }

    private void scheduleRolloverTimer( final OpenOrder p_order,
                                        final PositionSidecarStrategy p_strategy )
    {
        // The timer is not stored, so this panel cannot cancel a strategy roll once scheduled.
        ActivityTimer.schedule( 1500, new StrategyRollTask( this, p_order, p_strategy ) );
    }

    private boolean supportsRollover()
    {
        final boolean valid;

        if( isTestMode() )
        {
            // Test mode also requires the sidecar to report rollover support and not to be an
            // AccountPanel.
            valid = sidecar instanceof PositionsSidecar && ((PositionsSidecar) sidecar).isRolloverSupported()
                && !((Object) sidecar instanceof AccountPanel);
        }
        else
        {
            valid = sidecar instanceof PositionsSidecar;
        }
        return valid;
    }

    private void performRollover()
    {
        if( isTestMode() )
        {
            if( OpenOrder.isNullOrEmpty( rolloverOrder ) || !rolloverOrder.isRollable() )
            {
                return;
            }
            if( rollPending )
            {
                return;
            }
        }
        else
        {
            if( OpenOrder.isNullOrEmpty( rolloverOrder ) )
            {
                return;
            }
        }

        // prevent multiple rollover attempts
        //
        rollPending = true;

        // The cast expects a RolloverWindow ancestor; test mode returns when there is none, and
        // rollPending stays true on that return.
        final RolloverWindow window = (RolloverWindow) SwingUtilities.getWindowAncestor( this );

        if( isTestMode() )
        {
            if (window == null)
            {
                return; // nothing to do
            }
        }

        RolloverPositionStrategy rolloverStrategy = null;

        final SidecarStrategy strategy = window.getStrategy();

        if( isTestMode() )
        {
            // Test mode builds a strategy only from a PositionSidecarStrategy with rollover
            // support and logs any other strategy type; live mode builds one from any
            // PositionSidecarStrategy.
            if( strategy instanceof PositionSidecarStrategy )
            {
                if( supportsRollover() )
                {
                    final PositionSidecarStrategy cast = (PositionSidecarStrategy) strategy;

                    rolloverStrategy = new RolloverPositionStrategy( this, cast.getOwner(), cast.getContext() );
                }
            }
            else
            {
                Log.warning( "Unexpected position rollover strategy:" + strategy );
            }
        }
        else
        {
            if( strategy instanceof PositionSidecarStrategy )
            {
                final PositionSidecarStrategy cast = (PositionSidecarStrategy) strategy;

                rolloverStrategy = new RolloverPositionStrategy( this, cast.getOwner(), cast.getContext() );
            }
        }

        // The window is marked rolled and hidden before any roll is scheduled.
        window.setRolled( true );
        window.setVisible( false );

        // Only test mode with a built strategy uses the strategy timer; every other case,
        // including live mode with a strategy, falls back to scheduleRoll.
        if( isTestMode() )
        {
            if( supportsRollover() )
            {
                if( rolloverStrategy != null )
                {
                    scheduleRolloverTimer( rolloverOrder, rolloverStrategy );

                    return;
                }
            }
        }
        scheduleRoll( rolloverOrder );
    }

    /**
     * Package-level entry to performRollover.
     */
    static void startRollover( final ComboRolloverPanel p_panel )
    {
        p_panel.performRollover();
    }

    /**
     * The accessors below expose private state to this package; the three button accessors return
     * the same button, and the two table accessors return the same table.
     */
    static Runnable refreshTaskOf( final ComboRolloverPanel p_panel )
    {
        return p_panel.refreshTask;
    }

    static boolean rollPendingOf( final ComboRolloverPanel p_panel )
    {
        return p_panel.rollPending;
    }

    static OpenOrder rolloverOrderOf( final ComboRolloverPanel p_panel )
    {
        return p_panel.rolloverOrder;
    }

    static Observer observerOf( final ComboRolloverPanel p_panel )
    {
        return p_panel.observer;
    }

    /**
     * Returns the stored order, so a caller can assign and use it in one expression.
     */
    static OpenOrder setRolloverOrder( final ComboRolloverPanel p_panel, final OpenOrder p_order )
    {
        p_panel.rolloverOrder = p_order;
        return p_order;
    }

    static TradeChecker tradeCheckerOf( final ComboRolloverPanel p_panel )
    {
        return p_panel.tradeChecker;
    }

    static ComboSettings configOf( final ComboRolloverPanel p_panel )
    {
        return p_panel.config;
    }

    static StyledButton buttonOf( final ComboRolloverPanel p_panel )
    {
        return p_panel.getButton();
    }

    static StyledButton rollButtonOf( final ComboRolloverPanel p_panel )
    {
        return p_panel.getButton();
    }

    static StyledButton actionButtonOf( final ComboRolloverPanel p_panel )
    {
        return p_panel.getButton();
    }

    static SpreadTable spreadTableOf( final ComboRolloverPanel p_panel )
    {
        return p_panel.getSpreadTable();
    }

    static SpreadTable tableOf( final ComboRolloverPanel p_panel )
    {
        return p_panel.getSpreadTable();
    }

    static Sidecar sidecarOf( final ComboRolloverPanel p_panel )
    {
        return p_panel.sidecar;
    }

    /**
     * Checks the model order against the ticket text lines in isPositionSelected; also exposed
     * through tradeCheckerOf.
     */
    private final TradeChecker tradeChecker = new TradeChecker();

    /**
     * One RollButtonUpdate instance per panel, handed out by refreshTaskOf.
     */
    private final Runnable refreshTask = new RollButtonUpdate( this );

    private final ModelListener listener;

    private final AttributeSelector details;

    private final Sidecar sidecar;

    private final ComboSettings config;

    /**
     * The order being rolled; replaced by updateAccount and by setRolloverOrder, and read by
     * canRoll, performRollover and isPositionSelected.
     */
    private OpenOrder rolloverOrder;

    /**
     * Latest position-selection timer from scheduleRoll, kept so test mode can cancel it.
     */
    private ActivityTimer refreshTimer;

    /**
     * Set by performRollover and not cleared anywhere in this class; in test mode it blocks
     * updateAccount and further rollovers.
     */
    private boolean rollPending;

    /**
     * Test mode support.
     */
    private static boolean testMode;

    /**
     * Runs once at class load; the field starts false, so the flag is true after loading until
     * setTestMode changes it.
     */
    static
    {
        // Set the test mode if it wasn't set already
        //
        if (!isTestMode())
        {
            setTestMode(true);
        }
    }

    /**
     * Change the test mode
     *
     * @param testMode test mode
     */
    public static void setTestMode(boolean testMode)
    {
        ComboRolloverPanel.testMode = testMode;
    }

    /**
     * Get the test mode.
     *
     * @return test mode
     */
    public static boolean isTestMode()
    {
        return testMode;
    }

    public static boolean isLive()
    {
        // The inverse of the shared test-mode flag.
        return !isTestMode();
    }
}
