/*
 * History combo in which the user picks an account name. It fills its list from the session's
 * loose accounts, preselects the document's stored account spec and registers with the session's
 * account notifier. onAcctSelection checks the chosen name against the session accounts, records
 * it in the account history and asks the session to select it. Programmatic changes to the
 * selection or item list run with itemListener removed and re-added, so they are not reported as a
 * user choice. destroy removes the notifier listener that the constructor adds.
 */
package jalrotor;

import jalrotor.def.AccountSpec;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ItemListener;

import javax.swing.SwingUtilities;

import feature.configure.AccountEntry;
import feature.oats.dialog.HistoryCombo;

import ji18n.Language;

import belvalio.ListOfLooseAccts;

import trader.action.BasicAction;
import trader.common.IconCatalog;
import trader.common.document.DocumentSettings;

import twslaunch.trader.common.AccountSearchListener;

class AccountSelectionDialog extends HistoryCombo implements AccountSearchListener
{
    private static final int minWidth = 116;

    final BasicAction clearHistoryAction = 
        new ClearHistoryAction (this, IconCatalog.CLEAR_HISTORY);

    private final ItemListener itemListener;
    private final AccountChangeListener accountListener = 
        new AccountSelectionListener (this);

    public AccountSelectionDialog ()
    {
        super (MultipleAcctSelectionPanel.getDialog (), 
               new PortfolioContext ());
            
        itemListener = new AccountItemListener (this);

        addItemListener (itemListener);
        // itemListener is already attached here, but selectAccount detaches it around its own
        // change.
        selectAccount (DocumentSettings.getAccountSpec (20));

        MultipleAcctSelectionPanel.getSession().getAccountNotifier ().addListener (accountListener);
        setAccounts (MultipleAcctSelectionPanel.getSession().getLooseAccounts ());
    }
    
    public void setAccounts (ListOfLooseAccts list)
    {
        // A null list leaves the current items untouched.
        if (list == null) {
            return;
        }
        
        // The listener is detached while the items are replaced, so rebuilding the model does not
        // reach itemListener.
        removeItemListener (itemListener);
        getHistoryModel ().getItems ().clear ();
        getHistoryModel ().getItems ().addAll (list);
        updateItems ();
        addItemListener (itemListener);
    }
    
    public Dimension getPreferredSize ()
    {
        Dimension d;

        d = super.getPreferredSize ();
        // Adds 10 pixels of padding and enforces minWidth; e.g. 90 becomes 116, 120 becomes 130.
        d.width = Math.max (minWidth, d.width + 10);
        
        return d;
    }

    void selectAccount (AccountSpec spec)
    {
        // Specs without a model name leave the selection unchanged; the name is shown as
        // AccountEntry.forName(...).toString() rather than as given.
        if (spec.getModel () != null) {
            removeItemListener (itemListener);
            setSelectedItem (AccountEntry.forName (spec.getModel ()).toString ());
            addItemListener (itemListener);
        }
    }

    void clearHistory ()
    {
        Window wn;

        wn = SwingUtilities.getWindowAncestor (this);
        // Nothing is reset if the user declines the confirmation.
        if (!jutils.Log.confirm (wn, Language.a ("Clear_History_confirm"))) {
            return;
        }

        // History is cleared before setAccounts reloads the list from it, so the combo ends up
        // showing the emptied history.
        MultipleAcctSelectionPanel.getSession().resetAccounts ();
        MultipleAcctSelectionPanel.getSession().getSettings ().getAccountSettings ().getAccountHistory ().clear ();
        setSelectedItem (null);
        setAccounts (MultipleAcctSelectionPanel.getSession().getSettings ().getAccountSettings ().getAccountHistory ());
    }

    protected void onAcctSelection ()
    {
        boolean accessed = false;
        String acct;
        
        acct = (String) getSelectedItem ();
        // Missing or empty text ends the method without touching history or session.
        if (jutils.Log.hasText (acct)) {
            accessed =
                jutils.Log.contains (MultipleAcctSelectionPanel.getSession().getAccounts (), acct);
            // A name missing from the session's accounts resets them, yet the name is still added
            // to history and selected below.
            if (!accessed) {
                // Bad account selection.
                MultipleAcctSelectionPanel.getSession().resetAccounts ();
            }

            // Reapplies the selection and clears the highlight without notifying itemListener.
            removeItemListener (itemListener);
            setSelectedItem (acct);
            clearHighlight ();
            addItemListener (itemListener);
        }    
        else {
            return;
        }

        MultipleAcctSelectionPanel.getSession().getSettings ().getAccountSettings ().getAccountHistory ().addItem (acct);
        MultipleAcctSelectionPanel.getSession().selectAccount (new AccountSpec (acct), true);
    }

    protected void storeItems ()
    {
        // Rebuilds the account history from the combo model in the model's order, so the history
        // mirrors the list exactly.
        super.storeItems ();
        MultipleAcctSelectionPanel.getSession().getSettings ().getAccountSettings ().getAccountHistory ().clear ();
        for (int i = 0; i < getModel ().getSize (); i++) {
            MultipleAcctSelectionPanel.getSession().getSettings ().getAccountSettings ().getAccountHistory ().addItem (getModel ().getElementAt (i));
        }
    }

    static ClearHistoryAction getClearHistoryAction (AccountSelectionDialog combo)
    {
        // The cast holds because the final field is created as a ClearHistoryAction.
        return (ClearHistoryAction) combo.clearHistoryAction;
    }

    public void destroy ()
    {
        MultipleAcctSelectionPanel.getSession().getAccountNotifier ().removeListener (accountListener);
    }
}
