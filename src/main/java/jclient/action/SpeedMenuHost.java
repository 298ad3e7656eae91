package jclient.action;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;

import feature.orderentry.SpeedType;

import pelbetec.selection.Context;

/**
 * The speed order type chosen in a hotkey menu, with one menu entry a type. Choosing an entry
 * sets the type and tells the listeners of the "speedType" property.
 */
public class SpeedMenuHost {

    private final Context selectionContext;
    private final Context hotkeyContext;
    private final PropertyChangeSupport changes = new PropertyChangeSupport(this);
    private SpeedType speedType = SpeedType.STOCKS;

    private final Entry stocks = new Entry(SpeedType.STOCKS);
    private final Entry options = new Entry(SpeedType.OPTIONS);
    private final Entry stocksOptions = new Entry(SpeedType.STOCKS_OPTIONS);
    private final Entry futures = new Entry(SpeedType.STOCKS_FUTURES);
    private final Entry combos = new Entry(SpeedType.COMBOS);

    public SpeedMenuHost(Context selectionContext, Context hotkeyContext) {
        this.selectionContext = selectionContext;
        this.hotkeyContext = hotkeyContext;
    }

    public Context getSelectionContext() {
        return selectionContext;
    }

    public Context getHotkeyContext() {
        return hotkeyContext;
    }

    public SpeedType getSpeedType() {
        return speedType;
    }

    public void setSpeedType(SpeedType type) {
        SpeedType old = this.speedType;
        this.speedType = type;
        changes.firePropertyChange("speedType", old, type);
    }

    public void addPropertyChangeListener(PropertyChangeListener l) {
        changes.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        changes.removePropertyChangeListener(l);
    }

    /**
     * @param title the menu's text
     * @return a menu of one radio item a speed type, kept on the type this host holds
     */
    public JMenu createMenu(String title) {
        JMenu menu = new JMenu(title);
        SpeedMenuItems items = new SpeedMenuItems(this);
        menu.add(items.getStocksItem());
        menu.add(items.getOptionsItem());
        menu.add(items.getStocksOptionsItem());
        menu.add(items.getFuturesItem());
        menu.add(items.getCombosItem());
        items.setSpeedType(speedType);
        addPropertyChangeListener(e -> items.setSpeedType((SpeedType) e.getNewValue()));
        return menu;
    }

    static Entry stocksEntry(SpeedMenuHost host) {
        return host.stocks;
    }

    static Entry optionsEntry(SpeedMenuHost host) {
        return host.options;
    }

    static Entry stocksOptionsEntry(SpeedMenuHost host) {
        return host.stocksOptions;
    }

    static Entry futuresEntry(SpeedMenuHost host) {
        return host.futures;
    }

    static Entry combosEntry(SpeedMenuHost host) {
        return host.combos;
    }

    /**
     * The menu entry of one speed type.
     */
    final class Entry {
        private final SpeedType type;

        Entry(SpeedType type) {
            this.type = type;
        }

        /**
         * @return a radio item that chooses the entry's type
         */
        JRadioButtonMenuItem radioItem() {
            JRadioButtonMenuItem item = new JRadioButtonMenuItem(type.toString(), type == speedType);
            item.addActionListener(e -> setSpeedType(type));
            return item;
        }
    }
}
