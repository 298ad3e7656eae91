package feature.pb.ui.sidecar;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import veldaren.switchcomponent.SwitchModel;

/**
 * Typing a percent into the price field selects the custom choice.
 */
class PriceChangeListener implements DocumentListener
{
    final PercentSwitchPanel panel;

    PriceChangeListener( PercentSwitchPanel panel )
    {
        this.panel = panel;
    }

    private void changed()
    {
        if( PercentSwitchPanel.getPriceField( panel ).getText().trim().length() == 0 )
        {
            return;
        }
        SwitchModel model = panel.getModel();
        model.setSelected( model.getItem( model.getItemCount() - 1 ), true );
        panel.onSwitch();
    }

    @Override
    public void insertUpdate( DocumentEvent e )
    {
        changed();
    }

    @Override
    public void removeUpdate( DocumentEvent e )
    {
        changed();
    }

    @Override
    public void changedUpdate( DocumentEvent e )
    {
        changed();
    }
}
