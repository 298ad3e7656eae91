/*
 * Lets the user pick an OCAType through two mutually exclusive radio buttons and an overfill
 * checkbox. getOcaType folds the three controls into one value, and setOcaType spreads a value
 * back over them. Both routes end in updateOverfillBox, which keeps the checkbox checked and
 * disabled while the cancel button is selected. isModified compares the folded value with a stored
 * OrderDefault.
 */
package trader.order.entry;

import feature.configure.order.OrderDefaultsView;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import jfix.OCAType;

import belvalio.OrderDefault;

import trader.common.ComponentFactory;
import trader.common.tag.LocalizedCheckBox;
import trader.common.tag.LocalizedLabel;
import trader.common.tag.LocalizedRadioButton;

public class OcaPanel extends JPanel implements OrderDefaultsView
{
    private final JLabel descriptionLabel = new LocalizedLabel("OCA_Action_Description");
    private final JRadioButton reduceRadio = new LocalizedRadioButton("Reduced_In_Size");
    private final JRadioButton cancelRadio = new LocalizedRadioButton("Cancelled");
    private final JCheckBox overfillBox = new LocalizedCheckBox("Overfill_Protection");

    /**
     * @return reduce radio button
     */
    public JRadioButton getReduceRadio()
    {
        return reduceRadio;
    }

    /**
     * @return cancel radio button
     */
    public JRadioButton getCancelRadio()
    {
        return cancelRadio;
    }

    /**
     * @return overfill checkbox
     */
    public JCheckBox getOverfillBox()
    {
        return overfillBox;
    }

    @Override
    public int getTabIndex()
    {
        // Returns a fixed index of 0, whatever the panel's state.
        return 0;
    }

    public OcaPanel()
    {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        JPanel descrPanel = new JPanel();
        descrPanel.setLayout(new BoxLayout(descrPanel, BoxLayout.X_AXIS));
        descrPanel.add(descriptionLabel);
        descrPanel.add(Box.createHorizontalGlue());
        
        JPanel radioPanel = new JPanel();
        radioPanel.setLayout(new BoxLayout(radioPanel, BoxLayout.X_AXIS));
        radioPanel.add(reduceRadio);
        radioPanel.add(ComponentFactory.createSpacer());
        radioPanel.add(cancelRadio);
        reduceRadio.setOpaque(false);
        cancelRadio.setOpaque(false);
        radioPanel.add(Box.createHorizontalGlue());
        
        JPanel overfillPanel = new JPanel();
        overfillPanel.setLayout(new BoxLayout(overfillPanel, BoxLayout.X_AXIS));
        overfillBox.setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 2));
        overfillPanel.add(overfillBox);
        overfillPanel.add(Box.createHorizontalGlue());
        
        add(descrPanel);
        add(ComponentFactory.createGap());
        add(radioPanel);
        add(ComponentFactory.createGap());
        add(overfillPanel);

        // The group makes selecting one radio deselect the other, so getOcaType can treat "reduce
        // not selected" as the cancel case.
        ButtonGroup group = new ButtonGroup();
        group.add(reduceRadio);
        group.add(cancelRadio);

        // Sets the starting state. NONE takes the non-cancel branch of setOcaType, which selects
        // reduce and clears overfill, so a fresh panel reports REDUCED from getOcaType.
        setOcaType(OCAType.NONE);

        cancelRadio.addActionListener(new CancelRadioListener(this));

        reduceRadio.addActionListener(new ReduceRadioListener(this));
    }
    
    /**
     * Cancel forces overfill on and locks it. On the other branch this method only re-enables the
     * box and does not change its check, so a box checked under cancel stays checked afterwards.
     */
    private void updateOverfillBox()
    {
        if (cancelRadio.isSelected())
        {
            overfillBox.setSelected(true);
            overfillBox.setEnabled(false);
        }
        else
        {
            overfillBox.setEnabled(true);
        }
    }
    
    public void setControlsEnabled(boolean enabled)
    {
        descriptionLabel.setEnabled(enabled);
        reduceRadio.setEnabled(enabled);
        cancelRadio.setEnabled(enabled);
        overfillBox.setEnabled(enabled);
        // Enabling also enables the checkbox, so updateOverfillBox runs afterwards to disable it
        // again when cancel is selected.
        if (enabled)
            updateOverfillBox();
    }
    
    /**
     * Any state with reduce unselected yields CANCELED, whatever the checkbox holds. With reduce
     * selected, the checkbox chooses between REDUCED_PROTECTED and REDUCED.
     */
    public OCAType getOcaType()
    {
        if (!reduceRadio.isSelected())
            return OCAType.CANCELED;

        boolean protection = overfillBox.isSelected();

        if (protection)
            return OCAType.REDUCED_PROTECTED;

        return OCAType.REDUCED;
    }

    /**
     * Every type other than CANCELED, including NONE and REDUCED, selects reduce. On that branch
     * only REDUCED_PROTECTED checks overfill.
     */
    public void setOcaType(OCAType type)
    {
        if (type == OCAType.CANCELED)
        {
            cancelRadio.setSelected(true);
            overfillBox.setSelected(true);
        }
        else
        {
            reduceRadio.setSelected(true);
            overfillBox.setSelected(type == OCAType.REDUCED_PROTECTED);
        }
        
        updateOverfillBox();
    }

    @Override
    public boolean isModified(OrderDefault defaults)
    {
        // Defaults holding NONE count as modified against a fresh panel, because the panel reports
        // REDUCED.
        return defaults.getOcaType() != getOcaType();
    }
}
