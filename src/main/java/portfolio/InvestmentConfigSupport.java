package portfolio;

import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.JPanel;

import trader.common.tag.TagDescription;

/**
 * What an investment type adds to its order form: an option the user may toggle (none when null)
 * and the hint of the amount field.
 */
abstract class InvestmentConfigSupport {
    private final AbstractButton m_option;
    private final TagDescription m_inputHint;

    InvestmentConfigSupport(AbstractButton option, TagDescription inputHint) {
        m_option = option;
        m_inputHint = inputHint;
    }

    /**
     * Adds the option to the form; the listener hears each toggle of it.
     */
    void addConfiguration(JPanel p, ActionListener l) {
        if (m_option != null) {
            m_option.addActionListener(l);
            p.add(m_option);
        }
    }

    TagDescription inputHintTag() {
        return m_inputHint;
    }
}
