package jcolumn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.Position;

import jfix.SecurityType;

import jibtypes.OrderType;

import norrivio.attribs.RelativeDiscretionary;

class PercentOffsetColumnTest {

    private static final String UNTOUCHED = "untouched";

    private static String render(OrderType type, boolean relativeDiscretionary) {
        Instrument2 ibm = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
        OpenOrder order = new OpenOrder(17, ibm, OpenOrder.BUY, 100, type, null);
        if (relativeDiscretionary) {
            order.setAttribute(RelativeDiscretionary.class, true);
        }
        JLabel label = new JLabel(UNTOUCHED);
        new PercentOffsetColumn().customizeRenderer(new Position(ibm, order), false, label);
        return label.getText();
    }

    @Test
    void onlyPlainRelativeOrdersShowTheOffset() {
        assertNotEquals(UNTOUCHED, render(OrderType.RELATIVE, false));
        assertEquals(UNTOUCHED, render(OrderType.RELATIVE, true));
        assertEquals(UNTOUCHED, render(OrderType.LIMIT, false));
    }
}
