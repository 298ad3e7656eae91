package feature.configure;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;

import trader.configuration.gui.ConfigurationLabel;

/**
 * What the settings pages share while they are open: the check boxes bound to each synced group
 * (a box's choice is shown on the other boxes of the group), the status label that a page
 * writes its notes on, and the label of the size hints of the order defaults page.
 */
public class SettingsStore {

    private final Map<MainConfiguration$SyncedAttributeGroupId, List<AbstractButton>> groups =
        new EnumMap<MainConfiguration$SyncedAttributeGroupId, List<AbstractButton>>(MainConfiguration$SyncedAttributeGroupId.class);

    private final ConfigurationLabel statusLabel = new ConfigurationLabel((String)null);
    private final ConfigurationLabel sizeHintLabel = new ConfigurationLabel((String)null);

    /** Adds the box to the group; a box may stand in several groups. */
    public synchronized void bind(MainConfiguration$SyncedAttributeGroupId group, AbstractButton box) {
        List<AbstractButton> boxes = groups.get(group);
        if (boxes == null) {
            boxes = new ArrayList<AbstractButton>();
            groups.put(group, boxes);
        }
        if (!boxes.contains(box)) {
            boxes.add(box);
        }
    }

    /** Gives the other boxes of the group the box's selection. */
    public synchronized void syncSelection(AbstractButton box, MainConfiguration$SyncedAttributeGroupId group) {
        List<AbstractButton> boxes = groups.get(group);
        if (boxes == null) {
            return;
        }
        for (AbstractButton other : boxes) {
            if (other != box && other.isSelected() != box.isSelected()) {
                other.setSelected(box.isSelected());
            }
        }
    }

    public ConfigurationLabel getStatusLabel() {
        return statusLabel;
    }

    public ConfigurationLabel getSizeHintLabel() {
        return sizeHintLabel;
    }

    /** The status label, as the order defaults page names it. */
    public ConfigurationLabel statusLabel() {
        return statusLabel;
    }
}
