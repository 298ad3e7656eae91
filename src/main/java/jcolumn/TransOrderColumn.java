/*
 * Button column that transmits an order when clicked and paints the button's text, colours and
 * client properties from the order's state. handleClick runs a chain of guards before handing the
 * order to the hotkey handler found for the mouse event: busy or frozen rows for inactive orders,
 * a blocked transmit, a failed data check, an updating scanner, and a sendable order with no
 * modification. renderCell sets the label text and the "abbrText", "disable", "aroundBg" and
 * "pressedIn" client properties. isTransmitBlocked feeds both the click guard and the disabled
 * property, and most checks branch on whether Column.guardFlags() returns null.
 */
package jcolumn;

import feature.optionexercise.data.ExercisePosition;
import feature.optionexercise.instruction.ExerciseInstruction;

import norrivio.attribs.Deactivated;
import norrivio.attribs.SideReversal;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

import jclient.ClientApp;
import jclient.OpenOrder;
import jclient.Position;
import jclient.page.PageSettings;

import jfix.FixOrderState;
import jfix.OrderFormatter;

import pelbetec.HotkeyAction;

import jtable.basic.BranchFlags;
import jtable.rowitem.RowItem;

import jcolumn.model.ColumnHost;

import jutils.Log;

import scanner.ScannerModel;

import trader.alert.table.orders.AlertOrderTables;
import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.Tags;
import trader.order.TransmitMode;

public class TransOrderColumn extends ButtonOrderColumn
{
    /**
     * Border colour for in-test working orders and for exercise rows whose instruction skips
     * orders.
     */
    protected static final Color accentColor = jutils.ColorPalette.ACCENT;

    @Override
    public boolean isFilterable()
    {
        return false;
    }

    @Override
    public boolean isBrightened( RowItem row)
    {
        return true;
    }

    /** paint the button in the order state colour */
    private transient boolean transmitEnabled;

    /** set painting in the order state colour */
    public void setTransmitEnabled( boolean transmitEnabled)
    {
        this.transmitEnabled = transmitEnabled;
    }

    /** Creates an empty instance */
    public TransOrderColumn()
    {
        super( 3300, ColumnDefaults.TRANSMIT);
        setColumnWidth( 55);
    }

    /** Creates an instance with the given host */
    public TransOrderColumn(ColumnHost host, boolean resubmit)
    {
        this();
        setHost( host);
        // The resubmit flag switches on painting in the order state colour.
        this.transmitEnabled = resubmit;
    }

    /**
     * @see jcolumn.Column#configure(jclient.ClientApp, jcolumn.Layout, int)
     */
    @Override
    public void configure( ClientApp app, Layout layout, int position)
    {
        // The position argument is ignored; 3300, the value given in the constructor, is always
        // passed up.
        super.configure( app, layout, 3300);
        setTitle( Tags.TRANSMIT_LABEL.text());
        setForegroundColor( Color.white);
        setBackgroundColor( activeColor);
    }

    /** Handle mouse clicks */
    @Override
    public void handleClick
    (        
        BranchFlags        branch, 
        Object             row, 
        MouseEvent         event
    )
    {
        final Position position = (Position)row;
        final String[] flags = Column.guardFlags();
        final OpenOrder order = orderOf( position);
        // right starts as whether the order is active; with null guard flags only inactive orders
        // are checked for busy or frozen rows.
        boolean right = order.isActive();
        if (flags == null)
        {
            if (!right)
            {    
                // Busy or frozen rows beep and drop the click.
                if( isBusy( branch, row))
                {
                    beep();
                    return;
                }
                if( isFrozen( row))
                {
                    beep();
                    return;
                }
            }
            // Blocked orders are dropped silently, with no beep or log.
            if( isTransmitBlocked( order))
                return;
            if( app().getSession().getDataCheck().hasFailed())
            {
                Log.warn( "Can't transmit, data check failed");
                return;
            }
            if( ( branch instanceof ScannerModel)
            &&  ((ScannerModel) branch).isUpdating())
            {
                Log.warn( "Can't click - update in progress");
                return;
            }
            // right is reused here to mean the attributes are sendable; a sendable order with no
            // modification has nothing to transmit, so the click is ignored.
            right = OrderFormatter.isSendable( order.getAttributes());
            if( right && !order.isModified())
                return;
        }
        else if( !right)
            return;

        // Transmission itself is delegated to the handler looked up for this event; with null
        // guard flags a missing handler ends the click after a debug log.
        HotkeyHandler hotkeyHandler = HotkeyAction.getHotkeyHandler3(event);
        if (flags == null && hotkeyHandler == null)
        {
            Log.debug("can't locate hotkey handler, falling back to the old way");
            return;
        }
        hotkeyHandler.handle(order);
        if (flags != null)
            Log.debug("can't locate hotkey handler, falling back to the old way");
    }

    /** Handle display */
    @Override
    public void renderCell(
        BranchFlags branch, Object row, Component editor, boolean transmit, boolean localActivePhase)
    {
        final Position pos = (Position) row;
        final OpenOrder order = orderOf( pos);

        JLabel label = (JLabel) editor;
        final String[] flags = Column.guardFlags();
        // With null guard flags, a scanner branch in the middle of an update shows a blank button.
        boolean transmitting = branch instanceof ScannerModel;
        if (flags == null)
            transmitting = transmitting && ((ScannerModel) branch).isUpdating();
        
        boolean alertMode = AlertOrderTables.isAlertTable( branch);

        // With null guard flags, a row that is not highlighted still counts as submittable when
        // its order is active.
        boolean isSubmittable = isHighlighted( branch, row);
        if (flags == null && !isSubmittable)
            isSubmittable = order.isActive();
        
        boolean withDetailed = PageSettings.showsDetails( branch);

        if (flags == null)
        {
            if( transmitting)
                label.setText( "");
            else
            {
                // The full text goes on the label and the short form into "abbrText"; both depend
                // on alert mode, submittable state and whether the page shows details.
                label.setText( order.buttonText( alertMode, true, isSubmittable, withDetailed));
                label.putClientProperty( "abbrText", order.buttonText( alertMode, false, isSubmittable, withDetailed));
            }
        } else
        label.putClientProperty( "abbrText", order.buttonText( alertMode, false, isSubmittable, withDetailed));
        // "disable" holds the string "1" or an empty string, not a Boolean.
        label.putClientProperty( "disable", isDisabled( order) ? "1" : "");

        boolean ownOrder = isSubmittable;
        // Each break out of this block skips the ownership colouring but still reaches the
        // pressedIn update below it; a plain return skips that update as well.
        paint:
        {
            if (flags == null)
            {
                // When the order is not submittable here and cannot submit in this alert mode,
                // pressedIn is forced false and no colouring is done.
                if( !isSubmittable && !order.canSubmit( alertMode))
                {
                    label.putClientProperty( "pressedIn", Boolean.FALSE);
                    return;
                }

                // A pending order that is not yet working and is held back from transmission is
                // painted in the highlight colour, border included.
                if ( order.isPending() && !order.isWorking() && order.getTransmitMode() == TransmitMode.HELD)
                {
                    editor.setBackground( FixOrderState.HIGHLIGHT);
                    editor.setForeground( Color.white);
                    label.putClientProperty( "aroundBg", FixOrderState.HIGHLIGHT);
                    break paint;
                }

                // With transmitEnabled the background follows the colour resolved from the order's
                // state.
                if( transmitEnabled)
                {
                    editor.setBackground( FixOrderState.RESOLVER.resolve( order).color());
                    editor.setForeground( Color.white);
                    break paint;
                }

                // Exercise rows get white text; unless the instruction is a singleton, the border
                // turns accent with black text when orders are skipped, and the active colour
                // otherwise.
                if( pos instanceof ExercisePosition)
                {    
                    editor.setForeground( Color.white);
                    final ExerciseInstruction eState = ((ExercisePosition) pos).getInstruction();
                    if( !ExerciseInstruction.isSingleton( eState))
                    {
                        if( eState.shouldSkipOrders())
                            editor.setForeground( Color.BLACK);
                        label.putClientProperty( "aroundBg",
                            eState.shouldSkipOrders()
                                ? accentColor
                                : activeColor);
                    }
                    break paint;
                }

                // ownOrder starts as the submittable state and is replaced by the position's
                // ownership check only on this path.
                ownOrder = getOwnership( pos).isOwn( order);
            }

            boolean benignAlert = ownOrder;
            boolean ownershipDiff = pos.isInverted();
            // An inverted position flips the ownership result, so an own order on an inverted row
            // gets the inactive border.
            if (flags == null && ownershipDiff)
                benignAlert = !benignAlert;
    
            final boolean isInTest;
            // With null guard flags, a submittable, working, active order on a detailed page
            // counts as in test and gets black text; with guard flags set, the inverted state
            // decides.
            if (flags == null)
                isInTest = withDetailed && isSubmittable && order.isWorking() && order.isActive();
            else isInTest = ownershipDiff;

            editor.setForeground( isInTest ? Color.BLACK : Color.white);

            final Color borderBg;
            // With null guard flags the border is accent when in test, otherwise active for own
            // orders after inversion and inactive for the rest.
            if (flags == null)
                borderBg = isInTest ? accentColor : ( benignAlert ? activeColor : inactiveColor);
            else borderBg = isInTest ? activeColor : inactiveColor;

            label.putClientProperty( "aroundBg", borderBg);
        }
        label.putClientProperty( "pressedIn", isPressedIn( row));
        // With guard flags set pressedIn always ends false.
        if (flags != null)
            label.putClientProperty( "pressedIn", Boolean.FALSE);
    }


    /**
     * A restricted contract always blocks. Templates, non-modifiable orders and orders without a
     * modification are not blocked. Otherwise the modification, which the ticket hands on to the
     * order when it accepts it, is blocked only while a change sent before waits for its answer.
     */
    public static boolean isTransmitBlocked( final OpenOrder order)
    {
        final String[] flags = Column.guardFlags();
        boolean blocked = jclient.ContractRules.isRestricted( order.getContract());
    
        if (flags == null)
        {
            if( blocked)
                return true;
            final boolean def = OpenOrder.isTemplate( order);
            if( def)
                return false;
            if( !order.isModifiable())
                return false;
            if( !order.isModified())
                return false;
            return order.isPendingChange();
        }
        // With guard flags set, only a restricted contract can block, and then only while a change
        // is pending.
        if( !blocked)
            return false;
        return order.isPendingChange();
    }

    @Override
    public String headerTextFor( BranchFlags branch)
    {
        // The header tag is set on each call before the inherited header text is built from it.
        this.setHeaderTag( Tags.TRANSMIT_TITLE);
        return super.headerTextFor( branch);
    }

    private boolean isDisabled( OpenOrder order)
    {
        // Disabled when transmit is blocked; with null guard flags also when both SideReversal and
        // Deactivated are set on the order.
        boolean deactivated = isTransmitBlocked( order);
        if (Column.guardFlags() == null)
        {
            if( !deactivated)
            {
                if( !SideReversal.isSet( order)) return false;
                if( !Deactivated.isSet( order)) return false;
            }
            deactivated = true;
        } 
        return deactivated;
    }
}
