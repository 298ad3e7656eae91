package trader.common.data.table;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

/**
 * The columns of a layout table. Its settings keep the column order that the user chose by
 * dragging, the resize mode and the grid colour; refreshColumns puts the columns back in the kept
 * order.
 */
public class LayoutColumnModel extends DefaultTableColumnModel {

    /**
     * How a layout table shows its columns.
     */
    public static class Settings {
        private final List<Object> m_columnOrder = new ArrayList<Object>();
        private boolean m_autoResizeOff;
        private Color m_gridColor = Color.GRAY;

        public boolean isAutoResizeOff() {
            return m_autoResizeOff;
        }

        public void setAutoResizeOff(boolean autoResizeOff) {
            m_autoResizeOff = autoResizeOff;
        }

        public Color gridColor() {
            return m_gridColor;
        }

        public void setGridColor(Color gridColor) {
            m_gridColor = gridColor;
        }
    }

    private final Settings m_settings;

    public LayoutColumnModel(Settings settings) {
        m_settings = settings;
    }

    public Settings settings() {
        return m_settings;
    }

    /**
     * Keeps the order that a drag gave the columns.
     *
     * @param column the column that was dragged
     * @param fromIndex where the drag started
     * @param settings the settings that keep the order
     * @return false when the column did not change place
     */
    public boolean relocateColumn(LayoutColumn column, int fromIndex, Settings settings) {
        int toIndex = tableColumns.indexOf(column);
        if (   toIndex < 0
            || toIndex == fromIndex) {
            return false;
        }
        settings.m_columnOrder.clear();
        for (TableColumn each : tableColumns) {
            settings.m_columnOrder.add(each.getIdentifier());
        }
        return true;
    }

    /**
     * Puts the columns in the order that the settings keep; columns the settings do not name stay
     * after them, in their present order.
     */
    public void refreshColumns() {
        int target = 0;
        for (Object identifier : m_settings.m_columnOrder) {
            for (int index = target; index < tableColumns.size(); index++) {
                if (tableColumns.get(index).getIdentifier().equals(identifier)) {
                    if (index != target) {
                        moveColumn(index, target);
                    }
                    target++;
                    break;
                }
            }
        }
    }
}
