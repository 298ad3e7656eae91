package feature.integratedticket.config;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Predicate;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import ji18n.Language;

/**
 * A column of check boxes, each showing one on/off setting of the integrated ticket config: load
 * ticks them from the config, save writes them back.
 */
class FlagsPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    private final List<Flag> flags = new ArrayList<Flag>();

    FlagsPanel() {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    }

    /**
     * Adds a check box under the translated label key, bound to the getter and setter.
     */
    void addFlag(String labelKey, Predicate<IntegratedTicketConfig> getter, BiConsumer<IntegratedTicketConfig, Boolean> setter) {
        Flag flag = new Flag(new JCheckBox(Language.get(labelKey)), getter, setter);
        flags.add(flag);
        add(flag.box);
    }

    public void load(IntegratedTicketConfig config) {
        for (Flag flag : flags) {
            flag.box.setSelected(flag.getter.test(config));
        }
    }

    public void save(IntegratedTicketConfig config) {
        for (Flag flag : flags) {
            flag.setter.accept(config, flag.box.isSelected());
        }
    }

    private static final class Flag {
        private final JCheckBox box;
        private final Predicate<IntegratedTicketConfig> getter;
        private final BiConsumer<IntegratedTicketConfig, Boolean> setter;

        private Flag(JCheckBox box, Predicate<IntegratedTicketConfig> getter, BiConsumer<IntegratedTicketConfig, Boolean> setter) {
            this.box = box;
            this.getter = getter;
            this.setter = setter;
        }
    }
}
