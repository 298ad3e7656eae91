package trader.common.buttons;

import javax.swing.JButton;

/**
 * The command button of an account section's toolbar, bound to what the section shows (its data
 * or its panel). The section registers a listener for it, which acts on a click, and unregisters
 * it when the section is destroyed.
 */
public class SectionCommandButton extends JButton {

    private final Object m_target;

    protected SectionCommandButton(Object target) {
        m_target = target;
        setFocusable(false);
    }

    public static SectionCommandButton create(Object target) {
        return new SectionCommandButton(target);
    }

    /** What the command acts on: the section's data or panel. */
    public Object getTarget() {
        return m_target;
    }
}
