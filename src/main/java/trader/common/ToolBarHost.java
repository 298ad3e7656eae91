package trader.common;

import java.util.List;

import javax.swing.JComponent;

import jtoolbar.ToolbarButtonBuilder;
import jtoolbar.ToolbarKind;
import jtoolbar.ToolbarSelection;

/**
 * A tool bar whose items the tool bar editor lists, adds, moves and removes.
 */
public interface ToolBarHost {

    /** Builds the items of the tool bar. */
    void initLayout();

    /** Called once the items are built; a tool bar with nothing left to do then keeps this. */
    default void onReady() {
    }

    /** Brings the helper that vets the items up to date with the settings. */
    void refreshHelper();

    ToolbarKind getKind();

    JComponent asComponent();

    JComponent asJComponent();

    void removeItem(ToolbarButtonBuilder builder);

    List<Object> listItems();

    boolean isSeparator(Object item);

    int indexOfItem(Object item);

    boolean addItem(Object item);

    boolean insertItem(int index, Object item);

    ToolbarSelection getSelection();
}
