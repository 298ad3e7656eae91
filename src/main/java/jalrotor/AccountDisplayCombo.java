/*
 * Combo box of AccountComboItem entries that lets clicks on items be handled without closing the
 * popup or changing the selection. consumeClick asks the ItemClickHandler, and when it reports the
 * click handled, popupSuppressed is set. While set, the flag blocks setSelectedIndex and the next
 * setPopupVisible, and setPopupVisible then clears it. findNextSibling and indexOfItem serve the
 * renderer's tree markers.
 */
package jalrotor;

import java.awt.Dimension;
import java.awt.event.MouseEvent;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

import veldaren.TypedComboBox;

class AccountDisplayCombo extends TypedComboBox<AccountComboItem>
{
    private boolean popupSuppressed;
    private final ItemClickHandler handler;

    public AccountDisplayCombo (ItemClickHandler handler)
    {
        super (new DefaultComboBoxModel ());
        this.handler = handler;
    }

    public Dimension getPreferredSize ()
    {
        final Dimension d;
        d = super.getPreferredSize ();
        // Enforces a minimum width of 60 pixels; e.g. 45 becomes 60, 80 stays 80.
        d.width = (d.width > 60) ? d.width : 60;
        return d;
    }

    public final void updateUI()
    {
        setUI (new AccountDisplayComboUI (this));
    }

    public void setPopupVisible (boolean v)
    {
        if (!popupSuppressed) {
            super.setPopupVisible (v);
        }

        // Cleared after every call, so one handled click suppresses exactly one popup visibility
        // change.
        popupSuppressed = false;
    }

    public boolean consumeClick (MouseEvent ev, Object value)
    {
        if (handler.handleClick (ev, (AccountComboItem) value)) {
            popupSuppressed = true;
        }
        // Also returns true when an earlier click left the flag set and no setPopupVisible call
        // has cleared it yet.
        return popupSuppressed;
    } 

    public void setSelectedIndex (int index)
    {
        if (!popupSuppressed) {
            super.setSelectedIndex (index);
        }
    }

    AccountComboItem findNextSibling (AccountComboItem info)
    {
        final ComboBoxModel model;
        AccountComboItem i;

        final int idx = indexOfItem (info);
        if (idx < 0) {
            return null;
        }

        model = getModel ();
        // Hidden items are skipped; the first visible item decides alone: it is returned only if
        // it has the same tag and the same child-entry status, otherwise the result is null.
        for (int index = idx + 1; index < model.getSize (); index++) {
            i = (AccountComboItem) model.getElementAt (index);
            if (!i.isVisible ()) {
                continue;
            }
                
            if (i.getTag () != info.getTag ()) {
                return null;
            }

            if (i.isChildEntry () == info.isChildEntry ()) {
                return i;
            }

            return null;
        }

        return null;
    }

    int indexOfItem (AccountComboItem info)
    {
        // Compares by identity; when info is absent the result is getItemCount(), so the caller's
        // scan starts past the end and returns null.
        int index = 0;
        while (index < getItemCount () && info != getItemAt (index))
        {
            index++;
        }
        return index;
    }
}
