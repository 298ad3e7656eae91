package elrelin;

import javax.swing.JList;

/**
 * A list whose selection listeners can be held off while the selection is set from code.
 */
public class SelectableList extends JList<Object> {

    private boolean notifying = true;

    public void setNotifying(boolean notifying) {
        this.notifying = notifying;
    }

    public boolean isNotifying() {
        return notifying;
    }

    @Override
    protected void fireSelectionValueChanged(int firstIndex, int lastIndex, boolean isAdjusting) {
        if (notifying) {
            super.fireSelectionValueChanged(firstIndex, lastIndex, isAdjusting);
        }
    }
}
