package trader.common.buttons;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

class TableButtonsTest {

    @Test
    void aClickOnAButtonCellClicksTheButtonOfThatCellOnly() {
        DefaultTableModel model = new DefaultTableModel(new Object[][] {{"AAPL", "Close"}, {"IBM", "Close"}},
            new Object[] {"Symbol", "Action"});
        JTable table = new JTable(model);
        List<Object> clicked = new ArrayList<Object>();
        JButton button = new JButton();
        button.addActionListener(e -> clicked.add(button.getClientProperty("row")));
        table.getColumnModel().getColumn(1).setCellRenderer((t, value, selected, focus, row, column) -> {
            button.setText(String.valueOf(value));
            button.putClientProperty("row", t.getValueAt(row, 0));
            return button;
        });
        TableButtons.install(table);

        click(table, 1, 1);
        click(table, 0, 0);

        assertEquals(List.of("IBM"), clicked);
    }

    private static void click(JTable table, int row, int column) {
        Rectangle cell = table.getCellRect(row, column, true);
        MouseEvent event = new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0,
            cell.x + 2, cell.y + 2, 1, false, MouseEvent.BUTTON1);
        for (MouseListener listener : table.getMouseListeners()) {
            listener.mouseClicked(event);
        }
    }
}
