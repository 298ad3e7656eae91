package jtable.basic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;

import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

class RowLockTableTest {
    private static DefaultTableModel rows(String... values) {
        DefaultTableModel model = new DefaultTableModel(0, 1);
        for (String value : values) {
            model.addRow(new Object[] { value });
        }
        return model;
    }

    @Test
    void theLockedRowKeepsItsOffsetWhenRowsAreInsertedAboveIt() {
        DefaultTableModel model = rows("a", "b", "c");
        RowLockTable table = new RowLockTable(model);
        table.setRowHeight(16);
        int[] lockChanges = new int[1];
        table.addListener(new TableLockListener() {
            @Override
            public void lockChanged() {
                lockChanges[0]++;
            }

            @Override
            public void rowHeightChanged(int oldHeight, int newHeight) {
            }
        });

        table.lockView(40);
        assertFalse(table.isLocked());

        table.setLockEnabled(true);
        table.lockView(40);
        assertTrue(table.isLocked());
        assertEquals(new Point(0, 40), table.getAnchorPoint());

        model.insertRow(0, new Object[] { "z" });
        assertEquals(1, lockChanges[0]);
        assertEquals(new Point(0, 56), table.getAnchorPoint());

        model.removeRow(3);
        assertNull(table.getAnchorPoint());
        assertFalse(table.isLocked());
    }
}
