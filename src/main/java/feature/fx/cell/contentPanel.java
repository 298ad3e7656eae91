package feature.fx.cell;

import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The quote of a cell: its bid and its ask side by side, each a price cell, shown again whenever
 * the quote's prices change. The content is active while the cell is the one the user trades in.
 */
class contentPanel extends JPanel {

    private final OrderCell cell;
    private final PriceCell bid;
    private final PriceCell ask;
    private boolean active;
    private AbstractCellInfo info = AbstractCellInfo.NONE;
    private final InstrumentInfoListener clock = new InstrumentInfoListener() {
        @Override
        public void update() {
            SwingUtilities.invokeLater(() -> refresh(true));
        }
    };

    contentPanel(OrderCell cell) {
        super(new GridLayout(1, 2));
        this.cell = cell;
        setOpaque(false);
        bid = new PriceCell(cell, QuoteModel.BID);
        ask = new PriceCell(cell, QuoteModel.ASK);
        add(bid);
        add(ask);
        setFocusTraversalPolicyProvider(true);
        setFocusTraversalPolicy(new java.awt.ContainerOrderFocusTraversalPolicy());
    }

    void setModel(QuoteData model) {
        info.removeListener(clock);
        info = model.getCellInfo();
        info.addListener(clock);
        bid.bindQuote(model);
        ask.bindQuote(model);
    }

    /** Shows the quote again; a full refresh takes the colours again too. */
    void refresh(boolean full) {
        bid.refresh(full);
        ask.refresh(full);
    }

    PriceCell getSide(QuoteModel side) {
        return side == QuoteModel.BID ? bid : ask;
    }

    void setCellFont(Font font) {
        bid.setFont(font);
        ask.setFont(font);
        revalidate();
    }

    void activate() {
        active = true;
        refresh(false);
    }

    void deactivate() {
        active = false;
        refresh(false);
    }

    boolean isActive() {
        return active;
    }

    /** The side clicked takes the focus before its popup shows. */
    void prepareRightClick(MouseEvent event) {
        if (event.getComponent() != null) {
            event.getComponent().requestFocusInWindow();
        }
    }

    /** Ends the trading that the activation began: the cell is no longer the active one. */
    void commit() {
        if (active) {
            cell.getOrderCommand().setActiveCell(null);
        }
    }

    void dispose() {
        info.removeListener(clock);
        bid.unregisterListeners();
        ask.unregisterListeners();
        removeAll();
    }
}
