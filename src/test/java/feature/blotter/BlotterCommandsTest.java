package feature.blotter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.ActionEvent;
import java.util.List;
import java.util.Map;

import jcolumn.Layout;

import org.junit.jupiter.api.Test;

import belvalio.BladeTabsType;

import jfix.OrderId;
import jfix.SecType;

import norrivio.Attributes;

import talrenex.ExecFilter;
import talrenex.ExecReportElement;
import talrenex.ExecReports;

import veldaren.wintab.WintabColorSchemaStyle;

class BlotterCommandsTest {

    private final ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "menu");

    @Test
    void styleActionTurnsTheBlotterBlackAndShowsItsTab() {
        BlotterCommands.Panel panel = new BlotterCommands.Panel();
        BlotterCommands activity = new BlotterCommands(panel, new Layout("activity"), null);
        BlotterCommands blotter = new BlotterCommands(panel, new Layout("blotter"), null);
        panel.addTicket(activity, BladeTabsType.ACTIVITY);
        panel.addTicket(blotter, BladeTabsType.BLOTTER);
        new ReloadRunnable(blotter).run();
        assertFalse(panel.isTicketsVisible());

        new WintabStyleActionListener(blotter).actionPerformed(event);

        assertEquals(WintabColorSchemaStyle.IBIS_BLACK, blotter.getAppSettings().getStyle());
        assertEquals(WintabColorSchemaStyle.IBIS_BLACK.background(), blotter.getView().getBackground());
        assertTrue(panel.isTicketsVisible());
        assertSame(blotter.getView(), panel.getSelectedTab());
    }

    @Test
    void deleteTakesTheBlotterOutOfItsPanel() {
        BlotterCommands.Panel panel = new BlotterCommands.Panel();
        BlotterCommands blotter = new BlotterCommands(panel, new Layout("blotter"), null);
        panel.addTicket(blotter, BladeTabsType.BLOTTER);

        new DeleteActionListener(blotter).actionPerformed(event);

        assertNull(panel.getSelectedTab());
        panel.showTab(BladeTabsType.BLOTTER);
        assertNull(panel.getSelectedTab());
    }

    @Test
    void theColumnActionsHideAndShowTheLayoutsColumns() {
        Layout layout = new Layout("blotter");
        layout.getColumns().addColumn(3845);
        BlotterCommands blotter = new BlotterCommands(new BlotterCommands.Panel(), layout, null);

        new LayoutActionListener(blotter, new HideColumnsLayoutCallback(blotter), null).actionPerformed(event);
        assertTrue(layout.getColumns().visibleColumns().isEmpty());

        new LayoutActionListener(blotter, new ShowColumnsLayoutCallback(blotter), null).actionPerformed(event);
        assertEquals(1, layout.getColumns().visibleColumns().size());
    }

    @Test
    void theBlotterListsTheReportsOfOrdersItsFilterTakesUntilLocked() {
        ExecReportElement taken = report("7", "DU1");
        ExecReportElement otherAccount = report("8", "DU2");
        ExecReportElement noOrder = report("0", "DU1");
        BlotterCommands blotter = new BlotterCommands(new BlotterCommands.Panel(), new Layout("blotter"), new ExecFilter() {
            @Override
            public boolean accepts(ExecReportElement report) {
                return "DU1".equals(report.getAccountName());
            }
        });

        blotter.getOrderEventListener().onExec(taken, true);
        blotter.getOrderEventListener().onExec(otherAccount, true);
        blotter.getOrderEventListener().onExec(noOrder, true);
        blotter.setLocked(true);
        blotter.getOrderEventListener().onExec(report("9", "DU1"), true);

        assertEquals(List.of(taken), blotter.getExecutions());
    }

    private static ExecReportElement report(String orderId, String account) {
        return ExecReports.report(Map.of("getExecutionKey", new OrderId(orderId), "getAccountName", account, "getAttributes", new Attributes(),
                "getSecType", SecType.STOCK));
    }
}
