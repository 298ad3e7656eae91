package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JPopupMenu;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;

import org.junit.jupiter.api.Test;

import feature.activitymonitor.ActivityMonitorContent;
import feature.activitymonitor.ActivityMonitorContentType;
import feature.activitymonitor.ui.PortfolioPositionsTable;

import trader.common.tag.Tag;

/**
 * The Portfolio tab's table has the portfolio tables' column popup (PortfolioColumnPopupMenu): a
 * right click on a column's header shows it, and its Cells Left item aligns that column's cells.
 */
class PortfolioColumnPopupTest extends StandInSupport
{
    @Test
    void theHeaderPopupAlignsTheColumnsCells() throws Exception {
        MainFrame main = withWorkspace(logOn());
        openPage(main, "Portfolio");
        PortfolioPositionsTable table = waitOnEdt(() -> {
            for (int i = 0; i < main.getTabCount(); i++) {
                if (main.getTab(i).getContent() instanceof ActivityMonitorContent
                        && ((ActivityMonitorContent) main.getTab(i).getContent()).getContentType() == ActivityMonitorContentType.PORTFOLIO) {
                    PortfolioPositionsTable t = find(((belvalio.ComponentTab) main.getTab(i)).getComponent(), PortfolioPositionsTable.class);
                    return t != null && t.isShowing() && t.getColumnCount() > 1 ? t : null;
                }
            }
            return null;
        });
        jcolumn.Column column = onEdt(() -> (jcolumn.Column) table.getModel().getColumnAt(table.convertColumnIndexToModel(1), 0));
        SwingUtilities.invokeAndWait(() -> {
            JTableHeader header = table.getTableHeader();
            java.awt.Rectangle at = header.getHeaderRect(1);
            header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_PRESSED, 0, 0, at.x + 2, at.y + 2, 1, true, MouseEvent.BUTTON3));
        });
        JPopupMenu menu = waitOnEdt(() -> (JPopupMenu) Arrays.stream(MenuSelectionManager.defaultManager().getSelectedPath())
            .filter(m -> m instanceof JPopupMenu).findFirst().orElse(null));
        AbstractButton left = onEdt(() -> (AbstractButton) Arrays.stream(menu.getComponents()).filter(c -> c.isVisible()
            && c instanceof AbstractButton && new Tag("Cells_Left").getText().equals(((AbstractButton) c).getText())).findFirst().orElse(null));
        SwingUtilities.invokeAndWait(left::doClick);
        assertEquals(SwingConstants.LEFT, (int) onEdt(column::getAlignment));
        close(main);
    }
}
