package feature.blotter;

import static jclient.StandInSupport.find;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Container;
import java.awt.Window;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import ji18n.Language;

import belvalio.ArAwayLocation;
import belvalio.AwayLocation;

class AwayDestinationsDialogTest
{
    private static AwayLocation location(String exchange, String destination)
    {
        AwayLocation location = new AwayLocation();
        location.setExchange(exchange);
        location.setDestination(destination);
        return location;
    }

    private static JButton button(Container c, String key)
    {
        return find(c, JButton.class, b -> Language.getString(key).equals(b.getText()));
    }

    @Test
    void theButtonsReorderAndDeleteAndOkKeepsTheEditedListWithoutTheBlankRow() throws Exception
    {
        ArAwayLocation settings = new ArAwayLocation();
        settings.add(location("nyse", "ARCA"));
        settings.add(location("ISLAND", "NSDQ"));
        SwingUtilities.invokeLater(() -> new AwayDestinationsDialog(null, settings));
        AtomicReference<AwayDestinationsDialog> shown = new AtomicReference<>();
        for (int i = 0; i < 100 && shown.get() == null; i++)
        {
            SwingUtilities.invokeAndWait(() -> {
                for (Window w : Window.getWindows())
                    if (w instanceof AwayDestinationsDialog && w.isVisible())
                        shown.set((AwayDestinationsDialog) w);
            });
            Thread.sleep(50);
        }
        AwayDestinationsDialog dialog = shown.get();
        SwingUtilities.invokeAndWait(() -> {
            AwayDestinationsTable table = AwayDestinationsDialog.getTable(dialog);
            assertEquals(3, table.getRowCount());
            if (table.isEditing())
                table.getCellEditor().stopCellEditing();
            table.setRowSelectionInterval(1, 1);
            button(dialog, "Down").doClick();
            assertEquals("ISLAND", table.getValueAt(1, 0));
            button(dialog, "Up").doClick();
            assertEquals("ISLAND", table.getValueAt(0, 0));
            assertEquals("NYSE", table.getValueAt(1, 0));
            assertEquals(0, table.getSelectedRow());
            table.setValueAt("cboe", 2, 0);
            assertEquals(4, table.getRowCount());
            table.setRowSelectionInterval(1, 1);
            button(dialog, "Delete").doClick();
            dialog.onOk();
            dialog.dispose();
        });
        assertEquals(2, settings.size());
        assertEquals("ISLAND", settings.get(0).getExchange());
        assertEquals("CBOE", settings.get(1).getExchange());
        assertEquals("NSDQ", settings.get(0).getDestination());
    }
}
