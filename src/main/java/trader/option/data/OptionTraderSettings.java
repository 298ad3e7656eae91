package trader.option.data;

import jcolumn.Layout;

/**
 * The stored settings of an option window: the layout of its columns, and whether they changed
 * since they were saved.
 */
public class OptionTraderSettings {

    private final Layout m_layout;
    private transient boolean dirty;

    public OptionTraderSettings(Layout layout) {
        m_layout = layout;
    }

    public Layout getLayout() {
        return m_layout;
    }

    public boolean isDirty() {
        return dirty;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }
}
