package jtable.basic;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * The plain label renderer of the tables: it shows the cell value's text. Columns share the
 * static instances; a column that needs its own look makes its own instance or a subclass.
 */
public class TextRenderer extends DefaultTableCellRenderer {
    private static final long serialVersionUID = 1L;

    public static final TextRenderer DEFAULT = new TextRenderer();
    public static final TextRenderer INSTANCE = DEFAULT;
    public static final TextRenderer SHARED = DEFAULT;

    /** Null while the renderer follows its own opacity; else the opacity set for the current cell. */
    private Boolean opaqueLocal;

    public TextRenderer() {
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // each cell starts with the renderer's own opacity; setOpaqueLocal lasts for one cell
        opaqueLocal = null;
        // and with the table's colors: the columns and models that color a cell set them on this shared renderer
        setBackground(null);
        setForeground(null);
        return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    }

    /**
     * Sets the opacity for the cell being rendered only; the next cell gets the renderer's own
     * opacity again.
     */
    public void setOpaqueLocal(boolean opaque) {
        opaqueLocal = Boolean.valueOf(opaque);
    }

    @Override
    public boolean isOpaque() {
        Boolean local = opaqueLocal;
        return local != null ? local.booleanValue() : super.isOpaque();
    }

    /** Shows an {@link Icon} value as the cell's icon, any other value as text. */
    public static class IconRenderer extends TextRenderer {
        private static final long serialVersionUID = 1L;

        @Override
        protected void setValue(Object value) {
            if (value instanceof Icon) {
                setIcon((Icon) value);
                setText("");
            } else {
                setIcon(null);
                super.setValue(value);
            }
        }
    }
}
