package trader.order.entry;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jalrorio.ComboLeg;
import jalrorio.DeltaOrderModel;
import jalrorio.order.ShortSaleInfo;

import jclient.OpenOrder;
import jclient.ShortSaleSlot;

import trader.common.TraderException;
import trader.order.TicketMode;

/**
 * Shows the hedge of a delta-neutral order (its side, size and underlying) under a title, and
 * keeps the short sale details the option order had when the holder was made, so that they can
 * be put back.
 */
public class OrderHolder extends JPanel {

    private DeltaOrderModel model;
    private final JLabel summary = new JLabel();
    private final ShortSaleSlot[] savedSlots;
    private final String[] savedLocates;
    private final int savedState;

    public OrderHolder(DeltaOrderModel model) {
        super(new BorderLayout());
        add(summary, BorderLayout.CENTER);
        ShortSaleInfo saved = model.getHedgedOrder().getShortSaleInfo();
        savedSlots = saved.getSlots();
        savedLocates = saved.getLocates();
        savedState = saved.getState();
        setModel(model);
    }

    public DeltaOrderModel getModel() {
        return model;
    }

    /** The order the holder holds (its hedge order), as an order. */
    static OpenOrder getOrder(OrderHolder holder) {
        return holder.model;
    }

    /** Puts back the short sale details the hedged order had when the holder was made. */
    void restoreShortSale() {
        ShortSaleInfo info = model.getHedgedOrder().getShortSaleInfo();
        info.set(savedSlots);
        info.set(savedLocates);
        info.set(savedState);
    }

    public void setModel(DeltaOrderModel model) {
        this.model = model;
        summary.setText(model == null ? "" : (model.isBuy() ? "BUY " : "SELL ") + model.getSizeValue() + " "
                + model.getInstrument().getSymbol());
    }

    public void setTitle(String title) {
        setBorder(BorderFactory.createTitledBorder(title));
    }

    /** Checks that the hedge can go out: it needs an underlying and, to hedge anything, a size. */
    public void verify(TicketMode mode) throws TraderException {
        if (model == null || model.getInstrument() == null || OpenOrder.isEmpty(model)) {
            throw new TraderException("The delta-neutral order has no underlying to hedge with.", this);
        }
        if (model.getSizeValue() <= 0) {
            throw new TraderException("The delta-neutral order has no hedge quantity.", this);
        }
    }

    /** The combo's legs: the option order and its hedge on the underlying. */
    public List<ComboLeg> getLegs() {
        List<ComboLeg> legs = new ArrayList<ComboLeg>();
        OpenOrder order = model.getHedgedOrder();
        legs.add(new ComboLeg(1, order.getSide(), order.getInstrument()));
        legs.add(new ComboLeg(Math.max(1, model.getSizeValue()), model.getSide(), model.getInstrument()));
        return legs;
    }

    /** The hedge's own short sale slots, which the combo takes on. */
    public ShortSaleSlot[] getLinkedSlots() {
        return model.getShortSaleInfo().getSlots();
    }

    public int[] getLinkedIds() {
        return model.getShortSaleInfo().getLinkedIds();
    }

    public ShortSaleSlot[] getSavedSlots() {
        return savedSlots;
    }

    public String[] getSavedLocates() {
        return savedLocates;
    }

    public int getSavedState() {
        return savedState;
    }
}
