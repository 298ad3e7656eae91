package veldaren.massedit;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

import jfix.SecurityType;

import feature.xmlalgo.plugin.PluginHandle;

import trader.common.TraderException;
import trader.order.MultipleOrdersPresets;

/**
 * The security-type panels of the mass edit panel: one panel for each security type of the
 * edited orders, titled with the type and holding its fields, with a check box that selects the
 * type unless the check boxes are hidden. The algo plugin of the panels is reached through the
 * plugin handle.
 */
class MarkerStatusCell {
    private final boolean hideTagCheckBox;
    private final PluginHandle pluginHandle;
    private final Map<SecurityType, JCheckBox> selections = new LinkedHashMap<SecurityType, JCheckBox>();

    MarkerStatusCell(boolean hideTagCheckBox, PluginHandle pluginHandle) {
        this.hideTagCheckBox = hideTagCheckBox;
        this.pluginHandle = pluginHandle;
    }

    /** The panel of the security type, with the given fields in it. */
    JComponent createPanel(SecurityType type, JComponent[] fields) {
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.setBorder(BorderFactory.createTitledBorder(type.getDisplayName()));
        if (!hideTagCheckBox) {
            JCheckBox box = new JCheckBox(type.getDisplayName());
            selections.put(type, box);
            panel.add(box);
        }
        for (JComponent field : fields) {
            panel.add(field);
        }
        return panel;
    }

    /** Whether a security type is selected. */
    boolean hasSelection() {
        for (JCheckBox box : selections.values()) {
            if (box.isSelected()) {
                return true;
            }
        }
        return false;
    }

    /** The presets hold no selection of security types: each panel starts unselected. */
    void loadPresets(MultipleOrdersPresets presets) {
        for (JCheckBox box : selections.values()) {
            box.setSelected(false);
        }
    }

    /** The presets keep no selection of security types, so there is nothing to write. */
    void savePresets(MultipleOrdersPresets presets) {
    }

    /** The panels hold only check boxes and the given fields, which check themselves. */
    void validateFields() throws TraderException {
    }

    void destroy() {
        selections.clear();
    }
}
