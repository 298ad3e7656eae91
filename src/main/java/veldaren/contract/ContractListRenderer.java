package veldaren.contract;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import jclient.Instrument2;

import jcolumn.TextContext;
import jcolumn.style.StyleFormatter;

import trader.configuration.data.QuoteElement;

/**
 * Renders the entries of a contract list: a contract, or a quote element's contract, as the text
 * context describes it; any other entry as its text.
 */
public class ContractListRenderer implements ListCellRenderer<Object> {

    private final DefaultListCellRenderer delegate = new DefaultListCellRenderer();
    private final TextContext textContext;

    public ContractListRenderer(TextContext textContext) {
        this.textContext = textContext;
    }

    @Override
    public Component getListCellRendererComponent(JList<?> list, Object value, int index,
        boolean isSelected, boolean cellHasFocus) {
        JLabel label = (JLabel) delegate.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        Instrument2 contract = value instanceof Instrument2 ? (Instrument2) value
            : value instanceof QuoteElement ? ((QuoteElement) value).getInstrument() : null;
        if (contract != null) {
            label.setText(StyleFormatter.format(textContext, contract, label, false));
        } else {
            label.setText(value == null ? "" : value.toString());
        }
        return label;
    }
}
