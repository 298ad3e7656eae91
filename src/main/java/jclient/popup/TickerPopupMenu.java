package jclient.popup;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

import jclient.ClientApp;
import jclient.Instrument2;

/**
 * The popup of a table's ticker cell: the position of the row's instrument and, where the table
 * has one, the position menu that turns the portfolio's market value panel on.
 */
public class TickerPopupMenu extends JPopupMenu {
    private Instrument2 instrument = Instrument2.NONE;
    private final JMenuItem positionItem = new JMenuItem("Position");
    private final JMenu positionMenu;

    public TickerPopupMenu(boolean withPositionMenu) {
        positionItem.addActionListener(e -> JOptionPane.showMessageDialog(getInvoker(),
                instrument.displayName() + ": " + instrument.getPosition(), "Position", JOptionPane.INFORMATION_MESSAGE));
        add(positionItem);
        if (withPositionMenu) {
            positionMenu = new JMenu("Position Details");
            JMenuItem mktValue = new JMenuItem("Show Market Value Panel");
            mktValue.addActionListener(e -> ClientApp.getApp().getConfigs().getTraderConfigs().mainConfig().setShowMktValuePanel(true));
            positionMenu.add(mktValue);
            add(positionMenu);
        } else {
            positionMenu = null;
        }
    }

    public Instrument2 getInstrument() {
        return instrument;
    }

    public void setInstrument(Instrument2 instrument) {
        this.instrument = Instrument2.nonNull(instrument);
        positionItem.setText("Position: " + this.instrument.displayName());
    }

    public JMenuItem positionItem() {
        return positionItem;
    }

    /** The position menu, or null where the table has none. */
    public JMenu positionMenu() {
        return positionMenu;
    }
}
