package trader.common.buttons;

import javax.swing.event.ChangeListener;

/**
 * A column whose rows can be expanded to show what they hold; its listeners are told when that
 * changes.
 */
public interface ContentColumn {

    boolean isExpandable();

    void setExpandable(boolean expandable);

    void addChangeListener(ChangeListener listener);

    void removeChangeListener(ChangeListener listener);
}
