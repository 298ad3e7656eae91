package jcolumn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import jclient.Instrument2;
import jclient.Order;

import jfix.FixOrderState;

import trader.common.InvalidInputException;

class ReservedSizeColumnTest {

    private static Order orderOf(final double quantity) {
        return new Order() {
            @Override
            public Instrument2 getContract() {
                return null;
            }

            @Override
            public Order getParent() {
                return null;
            }

            @Override
            public norrivio.Attributes getAttributes() {
                return new norrivio.Attributes();
            }

            @Override
            public double getQuantity() {
                return quantity;
            }

            @Override
            public char getSide() {
                return 'B';
            }

            @Override
            public FixOrderState getState() {
                return null;
            }

            @Override
            public boolean isCrossEligible() {
                return false;
            }

            @Override
            public boolean hasSecondLeg() {
                return false;
            }

            @Override
            public Instrument2 getLeg(norrivio.attribs.combo.LeginPrio.Type type) {
                return null;
            }

            @Override
            public double getLegValue(norrivio.attribs.combo.LeginPrio.Type type) {
                return Double.MAX_VALUE;
            }

            @Override
            public void setLegPrice(double price, norrivio.attribs.combo.LeginPrio.Type type) {
            }
        };
    }

    @Test
    void emptyTextMeansNoReservedSize() {
        assertEquals(ReservedSizeColumn.NONE, ReservedSizeColumn.parse("", orderOf(100)));
        assertEquals(ReservedSizeColumn.NONE, ReservedSizeColumn.parse(null, orderOf(100)));
    }

    @Test
    void parsesWholeSizesUpToTheQuantity() {
        assertEquals(40, ReservedSizeColumn.parse(" 40 ", orderOf(100)));
        assertEquals(1000, ReservedSizeColumn.parse("1,000", orderOf(5000)));
        assertThrows(InvalidInputException.class, () -> ReservedSizeColumn.parse("150", orderOf(100)));
        assertThrows(InvalidInputException.class, () -> ReservedSizeColumn.parse("-1", orderOf(100)));
        assertThrows(InvalidInputException.class, () -> ReservedSizeColumn.parse("abc", orderOf(100)));
    }

    @Test
    void applyRecordsTheSizePerOrderAndField() {
        Order order = orderOf(100);
        ReservedSizeColumn.apply(25, order, "DisplaySize");
        assertEquals(25, ReservedSizeColumn.get(order, "DisplaySize"));
        assertEquals(ReservedSizeColumn.NONE, ReservedSizeColumn.get(order, "Other"));
        assertEquals(ReservedSizeColumn.NONE, ReservedSizeColumn.get(orderOf(100), "DisplaySize"));
    }
}
