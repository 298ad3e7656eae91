package portfolio.view;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

/**
 * The combo that picks the view of an account or portfolio window.
 */
public class AccountViewSelector extends JComboBox<Object> {

    private ViewType defaultView = ViewType.Unknown;
    private boolean removing;

    @SuppressWarnings({ "unchecked", "rawtypes" })
    public AccountViewSelector(AccountViewSelectorModel model) {
        super((ComboBoxModel) model);
        setFont(model.getFontType().font());
    }

    public AccountViewSelector(SelectorModel model) {
        super(model);
    }

    /** The view picked; My_Account while none is. */
    public ViewType selectedViewType() {
        Object selected = getSelectedItem();
        return selected instanceof ViewType ? (ViewType) selected : ViewType.My_Account;
    }

    /** The view picked; the default view while none is. */
    public ViewType selectedView() {
        Object selected = getSelectedItem();
        return selected instanceof ViewType ? (ViewType) selected : defaultView;
    }

    /** The view taken while none is picked; it is picked now when nothing is and the combo offers it. */
    public void setDefaultView(ViewType view) {
        defaultView = view;
        if (getSelectedItem() == null && containsView(view)) {
            setSelectedItem(view);
        }
    }

    public boolean containsView(ViewType view) {
        ComboBoxModel<Object> model = getModel();
        for (int i = 0; i < model.getSize(); i++) {
            if (model.getElementAt(i) == view) {
                return true;
            }
        }
        return false;
    }

    /** Removes the view; a removal that the selection change starts again while it runs is skipped. */
    public void removeView(ViewType view) {
        if (removing || !containsView(view)) {
            return;
        }
        removing = true;
        try {
            removeItem(view);
        } finally {
            removing = false;
        }
    }
}
