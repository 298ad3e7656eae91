package portfolio.view;

import javax.swing.JComboBox;

/**
 * The combo that picks the view of an account window, in the window's font.
 */
public class AccountViewSelector extends JComboBox<ViewType> {

    public AccountViewSelector(AccountViewSelectorModel model) {
        super(model);
        setFont(model.getFontType().font());
    }

    /** The view picked; My_Account while none is. */
    public ViewType selectedViewType() {
        Object selected = getSelectedItem();
        return selected instanceof ViewType ? (ViewType) selected : ViewType.My_Account;
    }
}
