package trader.permticket;

import java.util.HashMap;
import java.util.Map;

import jcolumn.Layout;
import jcolumn.LayoutConstants;

/**
 * The saved settings of the order ticket: its entry mode and its custom column layout. A change
 * marks the config dirty, so that its listener drops the layouts built from the old values.
 */
public class PersistentOrderTicketConfig {

    private OrderEntryMode m_entryMode = OrderEntryMode.MODE_1_ORDER_ENTRY_SINGLE_SCREEN;
    private LayoutConstants m_customLayout = LayoutConstants.CUSTOM;
    private boolean m_dirty;
    private final Templates m_templates = new Templates();

    public OrderEntryMode getEntryMode() {
        return m_entryMode;
    }

    public OrderEntryMode getOrderEntryMode() {
        return getEntryMode();
    }

    public void setEntryMode(OrderEntryMode mode) {
        m_entryMode = mode;
        m_dirty = true;
    }

    /** The custom layout, built once from the saved constants until the templates are unloaded. */
    public Layout getCustomLayout() {
        return m_templates.get(m_customLayout);
    }

    public void setCustomLayout(LayoutConstants layout) {
        m_customLayout = layout;
        m_dirty = true;
    }

    public boolean isDirty() {
        return m_dirty;
    }

    public void setDirty(boolean dirty) {
        m_dirty = dirty;
    }

    public Templates getTemplates() {
        return m_templates;
    }

    /** The layouts built from the config, kept until unloaded. */
    public static class Templates {
        private final Map<LayoutConstants, Layout> m_loaded = new HashMap<LayoutConstants, Layout>();

        public synchronized Layout get(LayoutConstants constants) {
            Layout layout = m_loaded.get(constants);
            if (layout == null) {
                layout = constants.createLayout();
                m_loaded.put(constants, layout);
            }
            return layout;
        }

        public synchronized void unload() {
            m_loaded.clear();
        }
    }
}
