package veldaren.contract;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.Test;

import belvalio.chart.ChartSetting;

import jclient.Instrument2;

import jfix.SecurityType;

import trader.configuration.data.QuoteElement;

class ContractComboEditorTest {

    private final Instrument2 future = new Instrument2(495512, "ES", SecurityType.FUT, "CME", "USD", "20270319", 0, null, 50, null);

    @Test
    void aChosenElementBecomesTheSelectionAndItsSymbolTheEditorText() {
        QuoteElementCombo combo = QuoteElementCombo.create(new QuoteElementCombo.ElementSource());
        ContractComboEditor editor = combo.getContractEditor();

        editor.setItem(QuoteElement.of(future));
        assertSame(future, combo.getSelection());
        assertEquals("ES", ((JTextComponent) editor.getEditorComponent()).getText());
        assertEquals(QuoteElement.of(future), editor.getItem());

        editor.setItem(null);
        assertSame(Instrument2.NONE, combo.getSelection());
        assertEquals("", editor.getItemText());
    }

    @Test
    void anElementOfAPlainValueShowsTheValue() {
        QuoteElement element = QuoteElement.of(new ChartSetting("5 min"));
        JLabel label = (JLabel) new QuoteCellRenderer(new ContractFieldTagProvider())
                .getListCellRendererComponent(new JList<Object>(), element, 0, false, false);
        assertEquals("5 min", label.getText());
    }
}
