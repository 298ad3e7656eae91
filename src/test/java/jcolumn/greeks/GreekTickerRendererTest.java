package jcolumn.greeks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

class GreekTickerRendererTest {

    @Test
    void recognisesNegativeNumbers() {
        assertTrue(GreekTickerRenderer.isNegative("-0.25"));
        assertTrue(GreekTickerRenderer.isNegative("-.5"));
        assertTrue(GreekTickerRenderer.isNegative("(12)"));
        assertFalse(GreekTickerRenderer.isNegative("-"));
        assertFalse(GreekTickerRenderer.isNegative("0.25"));
        assertFalse(GreekTickerRenderer.isNegative(null));
    }

    @Test
    void colorsNegativeValuesOfUnselectedRows() {
        GreekTickerRenderer rule = new GreekTickerRenderer(Color.RED);
        JLabel label = new JLabel("-1.5");
        label.setForeground(Color.BLACK);
        rule.apply(label, null, true);
        assertEquals(Color.BLACK, label.getForeground());
        rule.apply(label, null, false);
        assertEquals(Color.RED, label.getForeground());
        assertEquals(JLabel.RIGHT, label.getHorizontalAlignment());
    }
}
