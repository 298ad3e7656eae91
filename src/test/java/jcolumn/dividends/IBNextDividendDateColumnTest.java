package jcolumn.dividends;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.Position;

import jfix.SecurityType;

class IBNextDividendDateColumnTest {

    @Test
    void showsTheDateOnceTheDividendCameAndWarnsWhenPaidOnOtherPositions() {
        ClientApp.create();
        Instrument2 ibm = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
        Position row = new Position(ibm, null);
        IBNextDividendDateColumn column = new IBNextDividendDateColumn();
        assertNull(column.getValue(row));

        ibm.getDividends().setNextDividend(1.67, "20270310", List.of("IBM"));
        assertEquals("2027-03-10", column.getValue(row));
        JLabel label = new JLabel();
        column.customizeRenderer(null, row, label, false, false);
        assertNull(label.getIcon());

        ibm.getDividends().setNextDividend(1.67, "20270310", List.of("IBM.B"));
        column.customizeRenderer(null, row, label, false, false);
        assertNotNull(label.getIcon());
    }
}
