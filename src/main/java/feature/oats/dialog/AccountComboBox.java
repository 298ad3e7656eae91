package feature.oats.dialog;

import java.util.Collection;

import javax.swing.JComboBox;

/**
 * A combo of the user's account names, kept in step with the collection it is built with.
 */
public class AccountComboBox extends JComboBox<String> {

    private static final long serialVersionUID = 1L;

    private final Collection<String> accountNames;

    public AccountComboBox(Collection<String> accountNames) {
        this.accountNames = accountNames;
        sync();
    }

    /**
     * Refills the items from the account names; the selection stays when its account is still
     * there.
     */
    public void sync() {
        Object selected = getSelectedItem();
        removeAllItems();
        if (accountNames != null) {
            for (String name : accountNames) {
                addItem(name);
            }
        }
        if (selected != null && accountNames != null && accountNames.contains(selected)) {
            setSelectedItem(selected);
        }
    }
}
