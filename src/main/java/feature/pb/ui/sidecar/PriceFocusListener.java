package feature.pb.ui.sidecar;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import veldaren.switchcomponent.SwitchModel;

/**
 * Entering the price field selects the custom choice.
 */
class PriceFocusListener extends FocusAdapter
{
    final PercentSwitchPanel panel;

    PriceFocusListener( PercentSwitchPanel panel )
    {
        this.panel = panel;
    }

    @Override
    public void focusGained( FocusEvent e )
    {
        SwitchModel model = panel.getModel();
        model.setSelected( model.getItem( model.getItemCount() - 1 ), true );
        panel.onSwitch();
    }
}
