package feature.combo.position;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

import jalrorio.Flags;

import jalrotor.def.AccountSpec;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.InstrumentListener;

import jcolumn.portfolio.PositionView;

import jutils.Log;

import talrenex.FixExecComboTransfer;

/**
 * The combo positions of an account in one position view: a row a combo with its price, and a
 * line for the builder's message. The trade engine finds the panel by its account.
 */
@SuppressWarnings("serial")
public class ComboPositionPanel extends JPanel {

    private final AccountSpec account;
    private final PositionView positionView;
    private final TradeEngine engine;
    private final AtomicBoolean disposed = new AtomicBoolean();
    private final State state = new State();
    private final PriceModel priceModel = new PriceModel();
    private final JTable table = new JTable(priceModel);
    private final JLabel messageLabel = new JLabel(" ");
    private final List<String> handledTransfers = new ArrayList<>();
    private final InstrumentListener instrumentListener = new InstrumentListener() {
        @Override
        public void instrumentChanged(Instrument2 contract) {
            SwingUtilities.invokeLater(table::repaint);
        }
    };

    /** Whether the panel is the one in use, so that its combos keep their updates. */
    public static final class State {
        private volatile boolean active;

        public boolean isActive() {
            return active;
        }
    }

    /** The combos' prices, a row a combo in the order they came. */
    public static final class PriceModel extends AbstractTableModel {
        private final List<TradeEngine.PriceUpdate> rows = new ArrayList<>();

        /** Replaces the row of the update's combo, or adds one. */
        public void update(TradeEngine.PriceUpdate update) {
            for (int i = 0; i < rows.size(); i++) {
                if (rows.get(i).getConid() == update.getConid()) {
                    rows.set(i, update);
                    fireTableRowsUpdated(i, i);
                    return;
                }
            }
            rows.add(update);
            fireTableRowsInserted(rows.size() - 1, rows.size() - 1);
        }

        public int indexOf(int conid) {
            for (int i = 0; i < rows.size(); i++) {
                if (rows.get(i).getConid() == conid) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public int getRowCount() {
            return rows.size();
        }

        @Override
        public int getColumnCount() {
            return 2;
        }

        @Override
        public String getColumnName(int column) {
            return column == 0 ? "Combo" : "Value";
        }

        @Override
        public Object getValueAt(int row, int column) {
            final TradeEngine.PriceUpdate update = rows.get(row);
            return column == 0 ? update.getName() : Double.valueOf(update.getValue());
        }
    }

    public ComboPositionPanel(TradeEngine engine, AccountSpec account, PositionView positionView) {
        super(new BorderLayout());
        this.engine = engine;
        this.account = account;
        this.positionView = positionView;
        add(new JScrollPane(table), BorderLayout.CENTER);
        add(messageLabel, BorderLayout.SOUTH);
        engine.registerPanel(account, this);
    }

    public AccountSpec getAccount() {
        return account;
    }

    public void setActive(boolean active) {
        state.active = active;
    }

    /** Looks up the combo's definition; the answer sets the position's instrument. */
    public void resolve(ComboPosition position, Flags legs, boolean retryOnFail) {
        legs.update(true, true, new SecdefResultHandler(this, engine, position, retryOnFail));
    }

    /** Shows the combo's price, on the event thread. */
    public void showPrice(ComboPosition position) {
        SwingUtilities.invokeLater(new ComboPriceTask(this, position));
    }

    /**
     * Applies the transfer to the position: at once when its combo is resolved, else when the
     * position next changes.
     */
    public void applyTransfer(FixExecComboTransfer transfer, ComboPosition position) {
        if (Instrument2.isEmpty(position.getInstrument())) {
            position.addChangeListener(new ComboTransferListener(this, transfer, position));
        } else {
            SwingUtilities.invokeLater(new ComboTransferTask(this, transfer, position));
        }
    }

    /** Selects the position's combo, adding its row if needed, and shows the builder's message. */
    public void openBuilder(ComboPosition position, String message) {
        int row = priceModel.indexOf(position.getConid());
        if (row < 0) {
            priceModel.update(TradeEngine.createPriceUpdate(position, position.getValue(ComboPositionAggregation.NONE)));
            row = priceModel.indexOf(position.getConid());
        }
        table.getSelectionModel().setSelectionInterval(row, row);
        messageLabel.setText(message == null || message.isEmpty() ? " " : message);
    }

    public String getMessage() {
        return messageLabel.getText();
    }

    /** The exec ids of the transfers handled, oldest first. */
    public List<String> getHandledTransfers() {
        return handledTransfers;
    }

    public void dispose() {
        disposed.set(true);
        engine.unregisterPanel(account, this);
    }

    static boolean isVisible(ComboPositionPanel panel) {
        return panel.isShowing();
    }

    static PositionView getPositionView(ComboPositionPanel panel) {
        return panel.positionView;
    }

    static ClientApp getClientApp(ComboPositionPanel panel) {
        return ClientApp.getInstance();
    }

    static State getState(ComboPositionPanel panel) {
        return panel.state;
    }

    static PriceModel getPriceModel(ComboPositionPanel panel) {
        return panel.priceModel;
    }

    static AtomicBoolean getDisposed(ComboPositionPanel panel) {
        return panel.disposed;
    }

    static InstrumentListener getInstrumentListener(ComboPositionPanel panel) {
        return panel.instrumentListener;
    }

    static void onTransferHandled(ComboPositionPanel panel, FixExecComboTransfer transfer) {
        panel.handledTransfers.add(transfer.getExecId());
        Log.info("Combo Transfer handled: " + transfer.getExecId());
    }
}
