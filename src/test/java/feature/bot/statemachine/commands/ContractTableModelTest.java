package feature.bot.statemachine.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import jclient.Instrument2;

import jcolumn.Layout;

import jfix.SecurityType;

import scanner.Contract;
import scanner.ScanItem;
import scanner.ScanResult;

/**
 * The bot's scan result table: one row per item with a valid instrument, and the title counts the
 * rows that are shown.
 */
class ContractTableModelTest {

    @Test
    void skipsItemsWithoutInstrumentAndCountsTheRest() {
        Contract first = new Contract();
        Contract last = new Contract();
        ScanResult result = new ScanResult(Arrays.asList(
                new ScanItem(first, new Instrument2(265598, "AAPL", SecurityType.STOCK, "SMART", "USD")),
                new ScanItem(new Contract(), null),
                new ScanItem(last, new Instrument2(272093, "MSFT", SecurityType.STOCK, "SMART", "USD"))));

        ContractTableModel model = new ContractTableModel(new Layout("scan"), result, "Top gainers", "STK.US");

        assertEquals(2, model.getRowCount());
        assertSame(last, model.getValueAt(1, 0).getContract());
        assertEquals("2 contracts", model.formatTitle("%s contracts"));
        model.destroy();
    }
}
