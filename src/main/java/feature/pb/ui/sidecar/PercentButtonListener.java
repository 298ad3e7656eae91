package feature.pb.ui.sidecar;

import veldaren.switchcomponent.SwitchButton;
import veldaren.switchcomponent.SwitchListener;

/**
 * Choosing a fixed percent clears the typed-in one.
 */
class PercentButtonListener implements SwitchListener
{
    final PercentSwitchPanel panel;
    final SwitchButton button;

    PercentButtonListener( PercentSwitchPanel panel, SwitchButton button )
    {
        this.panel = panel;
        this.button = button;
    }

    @Override
    public void switched( SwitchButton source, boolean selected )
    {
        if( selected )
        {
            PercentSwitchPanel.getPriceField( panel ).setText( "" );
        }
        panel.onSwitch();
    }
}
