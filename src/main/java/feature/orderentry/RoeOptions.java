package feature.orderentry;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The three options of a rapid order entry line, one check box each. A change of a box's state is
 * kept and told to the change listeners; a click on a box is told to the action listeners with the
 * option's index as the command.
 */
public class RoeOptions extends JPanel {
    private final JCheckBox[] m_boxes = new JCheckBox[3];
    private final boolean[] m_selected = new boolean[3];
    private final List<ChangeListener> m_changeListeners = new CopyOnWriteArrayList<ChangeListener>();
    private final List<ActionListener> m_actionListeners = new CopyOnWriteArrayList<ActionListener>();

    public RoeOptions(String first, String second, String third) {
        super(new FlowLayout(FlowLayout.LEFT, 2, 0));
        m_boxes[0] = new JCheckBox(first);
        m_boxes[0].addItemListener(new FirstItemListener(this));
        m_boxes[0].addActionListener(new FirstActionListener(this));
        m_boxes[1] = new JCheckBox(second);
        m_boxes[1].addItemListener(new SecondItemListener(this));
        m_boxes[1].addActionListener(new SecondActionListener(this));
        m_boxes[2] = new JCheckBox(third);
        m_boxes[2].addItemListener(new ThirdItemListener(this));
        m_boxes[2].addActionListener(new ThirdActionListener(this));
        for (JCheckBox box : m_boxes) {
            add(box);
        }
    }

    public boolean isOptionSelected(int index) {
        return m_selected[index];
    }

    public void setOptionSelected(int index, boolean selected) {
        m_boxes[index].setSelected(selected);
    }

    public void addChangeListener(ChangeListener listener) {
        m_changeListeners.add(listener);
    }

    public void addActionListener(ActionListener listener) {
        m_actionListeners.add(listener);
    }

    static void fireFirstItem(RoeOptions options) {
        options.itemChanged(0);
    }

    static void fireSecondItem(RoeOptions options) {
        options.itemChanged(1);
    }

    static void fireThirdItem(RoeOptions options) {
        options.itemChanged(2);
    }

    static void fireFirstAction(RoeOptions options) {
        options.clicked(0);
    }

    static void fireSecondAction(RoeOptions options) {
        options.clicked(1);
    }

    static void fireThirdAction(RoeOptions options) {
        options.clicked(2);
    }

    private void itemChanged(int index) {
        m_selected[index] = m_boxes[index].isSelected();
        ChangeEvent event = new ChangeEvent(this);
        for (ChangeListener listener : m_changeListeners) {
            listener.stateChanged(event);
        }
    }

    private void clicked(int index) {
        ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, String.valueOf(index));
        for (ActionListener listener : m_actionListeners) {
            listener.actionPerformed(event);
        }
    }
}
