package feature.algotrader;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import feature.algotrader.validation.ValidationStyler;
import feature.algotrader.validation.Validator;
import feature.algotrader.validation.WarningSink;

import jclient.ContractRecord;
import jclient.PriceType;

import pelbetec.order.PriceTypeComboBox;

import trader.common.document.JtsTextField;
import trader.common.tag.TagButton;

/**
 * One price condition of an accumulate/distribute order: the kind of price and, for an absolute
 * price, the price itself; its remove button takes the row off the panel.
 */
class PriceConditionPanel extends JPanel {

    private static final long serialVersionUID = 1L;

    private final AlgoOrderPanel panel;
    private final Validator validator;
    private final PriceTypeComboBox priceTypeCombo = new PriceTypeComboBox();
    private final JtsTextField priceField = JtsTextField.createDouble(7, true);
    private final TagButton removeButton = new TagButton("remove");
    private final DocumentListener priceListener = new DocumentListener() {
        @Override
        public void insertUpdate(DocumentEvent e) {
            validator.validate();
        }

        @Override
        public void removeUpdate(DocumentEvent e) {
            validator.validate();
        }

        @Override
        public void changedUpdate(DocumentEvent e) {
            validator.validate();
        }
    };
    private final ActionListener typeListener = new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
            refresh();
            validator.validate();
        }
    };
    private final ActionListener removeListener = new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
            panel.rows.remove(PriceConditionPanel.this);
            dispose();
            panel.rebuildRowPanel();
            validator.validate();
        }
    };
    private ContractRecord record;
    private char side;
    private boolean destroyed;

    PriceConditionPanel(AlgoOrderPanel panel, Validator validator, ContractRecord record) {
        super(new FlowLayout(FlowLayout.LEFT, 3, 0));
        this.panel = panel;
        this.validator = validator;
        this.record = record;
        add(priceTypeCombo);
        add(priceField);
        priceTypeCombo.addActionListener(typeListener);
        priceField.getDocument().addDocumentListener(priceListener);
        removeButton.addActionListener(removeListener);
        refresh();
    }

    PriceTypeComboBox getPriceTypeCombo() {
        return priceTypeCombo;
    }

    TagButton getRemoveButton() {
        return removeButton;
    }

    char getSide() {
        return side;
    }

    void setSide(char side) {
        this.side = side;
    }

    void setRecord(ContractRecord record, char side) {
        this.record = record;
        this.side = side;
        refresh();
    }

    void setPriceValue(double value) {
        priceField.setText(value == Double.MAX_VALUE ? "" : String.valueOf(value));
    }

    /** The price field is open for an absolute price of a tradable contract. */
    void refresh() {
        boolean absolute = priceTypeCombo.getPriceType() == PriceType.ABSOLUTE;
        priceTypeCombo.setEnabled(isEnabled());
        priceField.setEditable(isEnabled());
        priceField.setEnabled(!destroyed && absolute && (record == null || AlgoOrderPanel.isTradable(record)));
    }

    void load(AlgoPrice price) {
        setPriceValue(price.getValue());
    }

    void save(AlgoPrice price) {
        price.setValue(priceField.isEnabled() ? priceField.getDouble0() : Double.MAX_VALUE);
    }

    /** An absolute price must be a number. */
    void check(WarningSink sink) {
        if (priceField.isEnabled()) {
            ValidationStyler.parseDoubleOrMax(sink, priceField);
        }
    }

    /** Lets go of the listeners; the row is off the panel. */
    void dispose() {
        priceTypeCombo.removeActionListener(typeListener);
        priceField.getDocument().removeDocumentListener(priceListener);
        removeButton.removeActionListener(removeListener);
    }

    void destroy() {
        destroyed = true;
        dispose();
        refresh();
    }
}
