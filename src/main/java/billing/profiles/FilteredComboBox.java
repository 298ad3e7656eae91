/*
 * A combo box of accounts, drawn with AccountCellRenderer, that refuses to select entries whose
 * details are missing or disabled. Each refusal sets ignoreSelection, and the next request to hide
 * the popup is swallowed and clears the flag, so the list stays open after a refused pick. Both
 * overrides read the shared code in AllocationProfile.
 */
package billing.profiles;

import feature.configure.AccountEntry;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

import jfa.groups.AccountCellRenderer;

class FilteredComboBox extends JComboBox
{
    public FilteredComboBox(ComboBoxModel m)
    {
        super(m);
        setRenderer(new AccountCellRenderer());
    }

    @Override
    public void setSelectedIndex(int anIndex)
    {
        int check = AllocationProfile.getCheckValue();
        Object selectedItem = getModel().getElementAt(anIndex);
        if (check != 0)
        {
            if (selectedItem instanceof AccountEntry)
            {
                if(((AccountEntry)selectedItem).getDetails() == null) {
                    ignoreSelection = true;
                    return;
                }
                if(((AccountEntry)selectedItem).getDetails().isDisabled()) {
                    ignoreSelection = true;
                    return;
                }
            }
            super.setSelectedIndex(anIndex);
            return;
        }
        ignoreSelection = true;
    }

    @Override
    public void setPopupVisible(boolean v)
    {
        int init = AllocationProfile.getInitCode();

        if ((init == 0 && v))
        {
            super.setPopupVisible(v);
            return;
        }
        if (init == 0 ? ignoreSelection : v)
        {
            ignoreSelection = false;
            if (init == 0)
            return;
        }
        
        super.setPopupVisible(v);
    }

    private boolean ignoreSelection;
}
