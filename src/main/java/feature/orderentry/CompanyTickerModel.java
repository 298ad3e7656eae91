package feature.orderentry;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import jibtypes.OrderTypeId;

/**
 * The ticker of an order entry line: the text typed in its field, the symbol last committed and
 * the order type chosen for it. The field's listeners (CommitListener, CancelListener, ...) reach
 * it through the static members; its own listeners hear of each committed value.
 */
public class CompanyTickerModel {

    /**
     * Told when the committed symbol or the order type changes.
     */
    public interface Listener {
        void tickerChanged(CompanyTickerModel model);
    }

    /** The symbols committed in any ticker, most recent first. */
    private static final List<String> s_symbols = new ArrayList<String>();

    private final JTextField m_field;
    private final List<Listener> m_listeners = new CopyOnWriteArrayList<Listener>();
    private String m_symbol = "";
    private String m_reported;
    private String m_focusText = "";
    private OrderTypeId m_orderType = OrderTypeId.DEFAULT;

    public CompanyTickerModel(JTextField field) {
        m_field = field;
        m_field.addActionListener(new CommitListener(this));
        m_field.addFocusListener(new FocusTrackingListener(this));
        final CancelListener cancel = new CancelListener(this);
        m_field.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "cancelTicker");
        m_field.getActionMap().put("cancelTicker", new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                cancel.actionPerformed(e);
            }
        });
    }

    public void addListener(Listener listener) {
        m_listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        m_listeners.remove(listener);
    }

    public String getSymbol() {
        return m_symbol;
    }

    public OrderTypeId getOrderType() {
        return m_orderType;
    }

    /**
     * @return whether the field holds text that is not committed yet
     */
    public boolean isEdited() {
        return !text().equals(m_symbol);
    }

    /**
     * @return the symbols committed so far, most recent first, or null when there are none
     */
    static String[] getSymbols() {
        synchronized (s_symbols) {
            return s_symbols.isEmpty() ? null : s_symbols.toArray(new String[s_symbols.size()]);
        }
    }

    static void commit(CompanyTickerModel model) {
        String symbol = model.text().toUpperCase();
        model.m_field.setText(symbol);
        model.m_symbol = symbol;
        if (symbol.length() > 0) {
            synchronized (s_symbols) {
                s_symbols.remove(symbol);
                s_symbols.add(0, symbol);
            }
        }
        refresh(model);
    }

    static void cancel(CompanyTickerModel model) {
        model.m_field.setText(model.m_symbol);
    }

    static void clear(CompanyTickerModel model) {
        model.m_field.setText("");
        model.m_symbol = "";
        refresh(model);
    }

    static void reset(CompanyTickerModel model) {
        model.m_field.setText(model.m_symbol);
        setOrderType(model, OrderTypeId.DEFAULT);
    }

    static void refresh(CompanyTickerModel model) {
        refresh(model, false);
    }

    /**
     * Tells the listeners of the committed symbol when it changed since they last heard, or always
     * when forced.
     */
    static void refresh(CompanyTickerModel model, boolean force) {
        if (force || !model.m_symbol.equals(model.m_reported)) {
            model.m_reported = model.m_symbol;
            model.fire();
        }
    }

    static void select(CompanyTickerModel model) {
        model.m_field.selectAll();
    }

    static void valueChanged(CompanyTickerModel model) {
        if (model.isEdited()) {
            commit(model);
        }
    }

    static void setOrderType(CompanyTickerModel model, OrderTypeId orderType) {
        if (model.m_orderType != orderType) {
            model.m_orderType = orderType;
            model.fire();
        }
    }

    static void onFocusGained(CompanyTickerModel model) {
        model.m_focusText = model.text();
        model.m_field.selectAll();
    }

    /**
     * Leaving the field commits what was typed since it gained the focus; untouched text stays as
     * it is.
     */
    static void onFocusLostValidate(CompanyTickerModel model) {
        if (!model.text().equals(model.m_focusText)) {
            commit(model);
        }
    }

    static void onFocusLostReset(CompanyTickerModel model) {
        cancel(model);
    }

    private String text() {
        String text = m_field.getText();
        return text == null ? "" : text.trim();
    }

    private void fire() {
        for (Listener listener : m_listeners) {
            listener.tickerChanged(this);
        }
    }
}
