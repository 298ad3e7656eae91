/*
 * Provides the drop-down for a combo box of Algorithm items whose list shows the same model as the
 * panel's algorithm box. It routes list mouse events through a ListMouseListener built from the
 * standard listener. handleItemClick lets a clickable cell component under the pointer take the
 * click.
 */
package trader.order.entry;

import norrivio.algo.Algorithm;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.plaf.basic.BasicComboPopup;

import jclient.ListCellFinder;

import veldaren.ClickSource;
import veldaren.ClickableComponent;

/**
 * Popup for the JComboBox whose list passes mouse clicks on to clickable cell components.
 */
class ComboBoxPopup extends BasicComboPopup {

    /**
     * Read by createList, which the BasicComboPopup constructor calls, so it has to be set before
     * super(comboBox).
     */
    final AlgoExchangePanel exchangePanel;

    public ComboBoxPopup(AlgoExchangePanel algoExchangePanel, JComboBox comboBox) {
        exchangePanel = algoExchangePanel;
        super(comboBox);
    }

    @Override
    protected JList createList() {
        // Shares the model of the panel's algorithm box, so this list always shows the same items
        // as that box.
        return new JList<>(AlgoExchangePanel.algorithmBoxOf(exchangePanel).getModel());
    }

    @Override
    public MouseListener createListMouseListener() {
        final MouseListener delegate = super.createListMouseListener();
        return new ListMouseListener(this, delegate);
    }

    /**
     * Returns true only when an item is selected and the cell component under the event is a
     * ClickableComponent, whose handler then gets the event; otherwise it returns false.
     */
    protected boolean handleItemClick(MouseEvent event) {
        int selectedIndex = list.getSelectedIndex();
        if (selectedIndex != -1) {
            final Algorithm algo = AlgoExchangePanel.algorithmBoxOf(exchangePanel).getItemAt(selectedIndex);

            Component c = ListCellFinder.componentAt(event, list);
            if (c instanceof ClickableComponent) {
                final ClickSource label = (ClickSource) c;
                label.getClickHandler().handleClick(event);
                return true;
            }
            return false;
        } else {
            return false;
        }
    }
}
