package jalrotor.def;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import jfa.allocations.AllocationParams;

import trader.common.tag.Tag;

/**
 * The section below the allocation options: the settings that apply to every allocation (strict
 * credit check, closing the accounts' positions). It is enabled while an allocation is chosen.
 */
public class AccountsSection
{
    private static final Tag STRICT_CREDIT_CHECK = new Tag("Strict_Credit_Check");
    private static final Tag AUTO_CLOSE_POSITIONS = new Tag("Auto_Close_Positions");

    private final JPanel m_panel = new JPanel();
    private final JCheckBox m_strictCreditCheck = STRICT_CREDIT_CHECK.createCheckBox();
    private final JCheckBox m_autoClosePositions = AUTO_CLOSE_POSITIONS.createCheckBox();

    public AccountsSection()
    {
        m_panel.setLayout(new BoxLayout(m_panel, BoxLayout.Y_AXIS));
        m_panel.add(m_strictCreditCheck);
        m_panel.add(m_autoClosePositions);
    }

    public JPanel getPanel()
    {
        return m_panel;
    }

    /** Shows the settings of the params. */
    public void load(AllocationParams params)
    {
        m_strictCreditCheck.setSelected(params.getStrictCreditCheck());
        m_autoClosePositions.setSelected(params.getAutoClosePositions());
    }

    /** Writes the shown settings to the params. */
    public void save(AllocationParams params)
    {
        params.setStrictCreditCheck(m_strictCreditCheck.isSelected());
        params.setAutoClosePositions(m_autoClosePositions.isSelected());
    }

    public void setEnabled(boolean enabled)
    {
        m_strictCreditCheck.setEnabled(enabled);
        m_autoClosePositions.setEnabled(enabled);
    }
}
