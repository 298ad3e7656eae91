package trader.order.entry;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

import norrivio.algo.Algorithm;

/**
 * The box that picks an algorithm of an exchange. Until the user picks one, the box may show a
 * text of its own (the algorithm the order names, or "no algorithm").
 */
public class AlgorithmComboBox extends JComboBox<Algorithm> {

    private String displayText;

    /** Shows each algorithm by its caption; the box's own text stands for the selection while set. */
    public void initialize() {
        setRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean selected, boolean focus) {
                Object shown = index < 0 && displayText != null ? displayText : value instanceof Algorithm ? ((Algorithm) value).getDisplayName() : value;
                return super.getListCellRendererComponent(list, shown, index, selected, focus);
            }
        });
    }

    public String getDisplayText() {
        return displayText;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
        repaint();
    }

    @Override
    public void setSelectedItem(Object item) {
        displayText = null;
        super.setSelectedItem(item);
    }
}
