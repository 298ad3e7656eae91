package trader.common.ui;
import java.awt.Component;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.function.BooleanSupplier;
import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import belvalio.AbstractContent;
import belvalio.WindowGroup;

/**
 * The actions that a content window offers on its tables.
 */
public final class TableActions {

    /** The mode of a table that offers the actions that every table has. */
    public static final int DEFAULT_MODE = 0;

    private TableActions() {
    }

    /** Client property of a table: the content whose actions it offers. */
    public static final String CONTENT = "TableActions.content";
    /** Client property of a table: the window group it belongs to. */
    public static final String GROUP = "TableActions.group";

    /**
     * Ties the table to the content and window group, and gives it the copy action (Ctrl+C): the
     * selected rows as shown, tab-separated, with the header line first when withHeader is set.
     * The action runs only while active says so.
     */
    public static void install(AbstractContent content, JTable table, WindowGroup group, BooleanSupplier active, int mode, boolean withHeader) {
        table.putClientProperty(CONTENT, content);
        table.putClientProperty(GROUP, group);
        table.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_DOWN_MASK), "copyRows");
        table.getActionMap().put("copyRows", new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (active.getAsBoolean()) {
                    String text = copyText(table, withHeader);
                    Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(text), null);
                }
            }
        });
    }

    /** The selected rows of the table as its renderers show them. */
    public static String copyText(JTable table, boolean withHeader) {
        StringBuilder text = new StringBuilder();
        if (withHeader) {
            for (int c = 0; c < table.getColumnCount(); c++) {
                text.append(c > 0 ? "\t" : "").append(table.getColumnModel().getColumn(c).getHeaderValue());
            }
            text.append('\n');
        }
        for (int row : table.getSelectedRows()) {
            for (int c = 0; c < table.getColumnCount(); c++) {
                Component cell = table.prepareRenderer(table.getCellRenderer(row, c), row, c);
                text.append(c > 0 ? "\t" : "").append(cell instanceof JLabel ? ((JLabel) cell).getText() : "");
            }
            text.append('\n');
        }
        return text.toString();
    }
}
