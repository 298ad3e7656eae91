/*
 * Dialog bound to a ChartWindowConfig that lets the user choose between adjusting the order price
 * and adjusting the bar width. The two radio buttons share a ButtonGroup and start from
 * isAdjustOrderPrice. OK writes the order-price choice back, while both OK and Cancel clear the
 * settings' dialog-shown mark.
 */
package cybezo.hotkey;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.RootPaneContainer;

import cybezo.settings.ChartWindowConfig;

import jutils.Log;
import jutils.StandardDialog;

import trader.common.ComponentFactory;
import trader.common.tag.TagLabel;
import trader.common.tag.TagRadioButton;
import trader.common.tag.TagType;

class ChartHotkeySettingsDialog extends StandardDialog
{
    private final ChartWindowConfig settings;
    private final JRadioButton barWidthButton;
    private final JRadioButton orderPriceButton;

    public ChartHotkeySettingsDialog(JFrame owner, ChartWindowConfig settings)
    {
        super(owner, false);
        int flag = AbstractHotkeyAction.computeFlag();
        this.settings = settings;
        orderPriceButton = new TagRadioButton("Adjust_Order_Price");
        barWidthButton = new TagRadioButton("Adjust_Bar_Width");
        orderPriceButton.setSelected(this.settings.isAdjustOrderPrice());
        // While the flag is nonzero, the bar-width button is selected exactly when order-price
        // adjustment is off, so one button of the pair starts selected.
        barWidthButton.setSelected(this.settings.isAdjustOrderPrice() ^ (flag != 0));
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.add(new TagLabel(TagType.ADJUST_MODE_LABEL));
        ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add(orderPriceButton);
        buttonGroup.add(barWidthButton);
        panel.add(orderPriceButton);
        panel.add(barWidthButton);
        ComponentFactory.applyBorder(panel);
        setContent((JComponent) panel);
        setTitle(TagType.ADJUST_MODE_TITLE.getText());
        pack();
        if(flag != 0)
        {
            if(!settings.isAdjustOrderPrice())
                barWidthButton.requestFocusInWindow();
            ComponentFactory.initRootPane((RootPaneContainer) this);
        }
        Log.track(this);
        if(Log.getContext() != null)
            AbstractHotkeyAction.setFlag(flag + 1);
    }

    @Override
    public boolean onOk()
    {
        // Only the order-price button is read; bar width is implied by it being unselected, since
        // the group allows a single selection.
        settings.setAdjustOrderPrice(orderPriceButton.isSelected());
        settings.setSettingsDialogShown(false);
        return true;
    }

    @Override
    public void onCancel()
    {
        // Cancel leaves the stored choice untouched and only clears the shown mark.
        settings.setSettingsDialogShown(false);
    }
}
