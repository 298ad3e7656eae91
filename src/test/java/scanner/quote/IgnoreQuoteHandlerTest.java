package scanner.quote;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;

import org.junit.jupiter.api.Test;

import jclient.OpenOrder;
import jclient.Position;
import jclient.TabablePanel;

import pelbetec.HotkeyException;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionProvider;

import ji18n.Language;

import scanner.ScannerPage;
import scanner.ScannerTable;

import trader.common.SettingScope;
import trader.common.hotkey.HotkeyHandler;

class IgnoreQuoteHandlerTest
{
    /** The tab that shows the scanner's table and provides its selection. */
    private static final class Tab implements SelectionProvider, TabablePanel
    {
        final ScannerTable table;

        Tab(ScannerTable table)
        {
            this.table = table;
        }

        @Override
        public Component getContent()
        {
            return table;
        }
    }

    @Test
    void selectedOrdersLeaveTheScannerAndNoOrderIsRefused()
    {
        ScannerPage page = new ScannerPage(null, SettingScope.DEFAULT, false, null);
        OpenOrder ignored = new OpenOrder(1, null, '1', 100, null, null);
        OpenOrder kept = new OpenOrder(2, null, '2', 100, null, null);
        Position ignoredRow = new Position(null, ignored);
        Position keptRow = new Position(null, kept);
        page.insertRow(ignoredRow, 0);
        page.insertRow(keptRow, 1);
        ScannerTable table = new ScannerTable(page, page);
        Tab tab = new Tab(table);
        IgnoreQuoteHandler handler = new IgnoreQuoteHandler(new IgnoreQuoteAction(), table);

        handler.handle(new HotkeyHandler("test"), new SelectionItem[] { new SelectionItem(ignored, ignoredRow, tab), null });
        assertEquals(1, page.getRowCount());
        assertSame(keptRow, page.getRowObject(0));
        assertTrue(page.isIgnored(ignored));
        // a later row of the ignored order stays out
        assertEquals(-1, page.insertRow(new Position(null, ignored), 0));
        assertEquals(1, page.getRowCount());

        HotkeyHandler hotkeys = new HotkeyHandler("test");
        assertThrows(HotkeyException.class,
                () -> handler.handle(hotkeys, new SelectionItem[] { new SelectionItem(null, keptRow, tab) }));
        assertEquals(Language.translate("Please_select_an_order"), hotkeys.getMessage());
        assertEquals(1, page.getRowCount());
    }

    @Test
    void aNullFirstEntryLeavesTheOrdersOfTheLaterEntriesIgnored()
    {
        ScannerPage page = new ScannerPage(null, SettingScope.DEFAULT, false, null);
        OpenOrder ignored = new OpenOrder(1, null, '1', 100, null, null);
        Position row = new Position(null, ignored);
        page.insertRow(row, 0);
        ScannerTable table = new ScannerTable(page, page);
        IgnoreQuoteHandler handler = new IgnoreQuoteHandler(new IgnoreQuoteAction(), table);

        handler.handle(new HotkeyHandler("test"), new SelectionItem[] { null, new SelectionItem(ignored, row, new Tab(table)) });
        assertEquals(0, page.getRowCount());
        assertTrue(page.isIgnored(ignored));
    }
}
