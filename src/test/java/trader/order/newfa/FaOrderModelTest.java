package trader.order.newfa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.PlainDocument;

import org.junit.jupiter.api.Test;

import jalrotor.def.AccountSpec;

class FaOrderModelTest {

    @Test
    void allocationEditsMarkTheModelDirtyAndAccountChoicesReachTheClearing() throws Exception {
        DefaultTableModel allocations = new DefaultTableModel(new Object[][] {{"U1", 10}}, new Object[] {"Account", "Shares"});
        PlainDocument notes = new PlainDocument();
        FaOrderModel model = new FaOrderModel(new AccountSpec("F1"), allocations, notes);
        List<String> told = new ArrayList<String>();
        model.addDirtyListener(e -> told.add(e.getActionCommand()));

        // filling the combo is the program's own doing: no clearing update, nothing dirty
        model.setAccounts(Arrays.asList("U1", "U2"), "U1");
        SwingUtilities.invokeAndWait(() -> { });
        assertNull(model.getSelectedAccount());
        assertFalse(model.isDirty());

        allocations.setValueAt(20, 0, 1);
        SwingUtilities.invokeAndWait(() -> { });
        assertTrue(model.isDirty());
        assertEquals(Arrays.asList("dirty"), told);

        FaOrderModel.getAccountCombo(model).setSelectedItem("U2");
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals("U2", model.getSelectedAccount());

        notes.insertString(0, "rebalance", null);
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(3, told.size());
    }
}
