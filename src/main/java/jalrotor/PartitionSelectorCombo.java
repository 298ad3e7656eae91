/*
 * Combo for choosing a partition (a single model, a single account or all) built from a
 * PartitionSelectorModel. setDataModel replaces the list model, selects the first entry and
 * records whether the data model mixes models and accounts; that flag turns on the renderer's tree
 * markers. Clicks on popup items go first to the list model's consumeClick. A consumed click sets
 * popupSuppressed, which blocks selection changes and the next popup visibility change, and
 * setPopupVisible clears it. getSelectedEntry turns the current item into a PartitionSelection.
 */
package jalrotor;

import jalrotor.def.AccountSpec;

import java.awt.event.MouseEvent;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JComboBox;
import javax.swing.ToolTipManager;

class PartitionSelectorCombo extends JComboBox
{
    private static final int defaultIndex = 0;

    /**
     * Starts as the shared default, so acceptsSpec and getSelectedEntry have a model before
     * setDataModel runs.
     */
    private volatile PartitionSelectorModel dataModel = 
        PartitionSelectorModel.DEFAULT_INSTANCE;

    private final AtomicBoolean enabledFlag = new AtomicBoolean (false);
    private boolean popupSuppressed = false;

    final ComboHandler handler;

    boolean isFlagSet ()
    {
        return enabledFlag.get ();
    }

    PartitionSelectorCombo (ComboHandler ch)
    {
        super (new PartitionSelectorComboModel (
            PartitionSelectorModel.DEFAULT_INSTANCE.getDisplayList ()));

        setRenderer (new PartitionCellRenderer (this));
        handler = ch;

        addActionListener (new ComboActionListener (this));
    }
    
    void setDataModel  (PartitionSelectorModel dm)
    {
        dataModel = dm;
        // The flag is updated before the model is replaced, so rows drawn for the new items use
        // the new setting.
        enabledFlag.set (dataModel.isMixOfModelsAndAccounts ());
        setModel (new PartitionSelectorComboModel (dataModel.getDisplayList ()));

        // An empty display list leaves nothing selected; otherwise the first entry is chosen.
        if (getItemCount () > 0) {
            setSelectedIndex (defaultIndex);
        }

        setPrototypeDisplayValue (dm.getPrototypeDisplayValue ());
    }
    
    boolean acceptsSpec (AccountSpec spec)
    {
        // A null data model accepts every spec.
        return (dataModel == null) || dataModel.matchesAccount (spec);
    }

    public PartitionSelectorComboModel getModel ()
    {
        return (PartitionSelectorComboModel) super.getModel ();
    }
    
    PartitionSelection getSelectedEntry ()
    {
        PartitionEntry info;
        
        Object v = getSelectedItem ();
        // A null or non-entry selection yields null, and so does any entry type other than MODEL,
        // UACCOUNT or ALL.
        if (!(v instanceof PartitionEntry)) {
            return null;
        }

        info = (PartitionEntry) v;

        if (info.getEntryType () == PartitionSelectorDataModel$EntryType.MODEL) {
            return new PartitionSelection (
                PartitionSelectionEntry$PSEntryType.SINGLE_MODEL, info.getValue ());
        }
            
        if (info.getEntryType () == PartitionSelectorDataModel$EntryType.UACCOUNT) {
            return new PartitionSelection (
                PartitionSelectionEntry$PSEntryType.SINGLE_UACCOUNT, info.getValue ());
        }

        // ALL maps to the shared PartitionSelection.ALL when the data model holds only models or
        // only the all entry; for any other model type it becomes an explicit list of the data
        // model's accounts.
        if (info.getEntryType () == PartitionSelectorDataModel$EntryType.ALL) {
            if (dataModel.getModelType() == PartitionSelectorDataModel$ModelType.ONLY_MODELS) {
                return PartitionSelection.ALL;
            }

            if (dataModel.getModelType() == PartitionSelectorDataModel$ModelType.ONLY_ALL) {
                return PartitionSelection.ALL;
            }

            return new PartitionSelection (
                PartitionSelectionEntry$PSEntryType.ALL_UACCOUNTS, 
                dataModel.getUAccounts ());
        }

        return null;
    }

    public String getToolTipText (MouseEvent event)
    {
        Object v = getSelectedItem ();
        if (!(v instanceof PartitionEntry)) {
            // Falls back to the component's plain tool tip text; neither branch uses the event.
            return super.getToolTipText ();
        }

        return ((PartitionEntry) v).getFullName ();
    }

    public final void updateUI()
    {
        putClientProperty ("JComboBox.isTableCellEditor", true);
        setUI (new PartitionSelectorComboUI (this));
    }

    public void setPopupVisible (boolean v)
    {
        if (!popupSuppressed) {
            super.setPopupVisible (v);
        }

        popupSuppressed = false;
    }

    boolean handleClick (MouseEvent ev, Object value)
    {
        PartitionSelectorComboModel dm;

        dm = getModel ();
        if (dm.consumeClick (ev, (PartitionEntry) value)) {
            popupSuppressed = true;
        }

        // Also true when an earlier consumed click left the flag set and no setPopupVisible call
        // has cleared it yet.
        return popupSuppressed;
    } 

    public void setSelectedIndex (int index)
    {
        if (!popupSuppressed) {
            super.setSelectedIndex (index);
        }
    }

    /////////////////////////////////////////////////////////////////////////
    //
    // Tool tip registration
    //
    /////////////////////////////////////////////////////////////////////////
    public void addNotify ()
    {
        super.addNotify();
        // Registering with the shared ToolTipManager makes it call getToolTipText(MouseEvent);
        // removeNotify unregisters, so the manager does not keep a removed combo.
        ToolTipManager.sharedInstance().registerComponent (this);
    }

    public void removeNotify ()
    {
        super.removeNotify ();
        ToolTipManager.sharedInstance().unregisterComponent (this);
    }
}
