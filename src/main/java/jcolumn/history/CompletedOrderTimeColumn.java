/*
 * Column for the history view that shows when a position's open order was completed, both as a
 * JLabel's text and as the tooltip, each produced by formatTime. A static disabled flag, shared by
 * every instance, decides whether the null checks apply.
 */
package jcolumn.history;

import norrivio.attribs.history.CompletedOrderTime;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

import jclient.ClientApp;
import jclient.OpenOrder;
import jclient.Position;

import jcolumn.AttributeColumn;
import jcolumn.ColumnDefaults;
import jcolumn.Layout;

import jtable.basic.BranchFlags;

import jutils.CalendarWrapper;

public class CompletedOrderTimeColumn extends AttributeColumn {

    private static boolean disabled = false;

    // static ctor
    static {

        // The field initialiser has already set the flag to false, so isEnabled() is true here and
        // setDisabled is not called.
        if(!isEnabled()) {
            setDisabled(true);
        }

    }

    public CompletedOrderTimeColumn() {
        super(CompletedOrderTime.INSTANCE, ColumnDefaults.HISTORY);
    }

    @Override
    public void configure(ClientApp app, Layout layout, int key) {
        // The key argument is ignored; the column always configures with 3305.
        super.configure(app, layout, 3305 );
    }

    @Override
    public boolean isApplicable( BranchFlags flags, Object data) {
        return false;
    }

    @Override
    public void updateComponent(BranchFlags flags, Object data, Component cmp, boolean isSelected, boolean cellHasFocus) {
        // While enabled, a component that is not a JLabel is left untouched.
        if(isEnabled() && !(cmp instanceof JLabel)) {
            return;
        }

        ((JLabel) cmp).setText(formatTime((Position)data));
    }

    @Override
    public String getToolTipText( BranchFlags flags, Object data, MouseEvent e) {

        return formatTime((Position)data);

    }

    private String formatTime( Position position) {

        // While enabled, a position with no open order, or an order with no completion time,
        // yields null instead of a formatted time.
        if(isEnabled() && position.getOpenOrder() == null) {
            return null;
        }

        OpenOrder openOrder = position.getOpenOrder();
        CalendarWrapper cal = openOrder.getDetails().getCompletedTime();

        final String completedTime = isEnabled() && cal == null ? null : cal.format();

        return completedTime;
    }

    public static void setDisabled(boolean disabled) {
        CompletedOrderTimeColumn.disabled = disabled;
    }

    public static boolean isDisabled() {
        return disabled;
    }

    public static boolean isEnabled() {
        return !isDisabled();
    }

}
