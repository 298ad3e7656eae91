package feature.integratedticket.buttons;

import trader.common.buttons.ButtonsPanelBase;
import trader.configuration.data.TraderConfig;
import trader.configuration.data.button.ButtonsMgr;

/**
 * The row of buttons in an integrated ticket's header section: the buttons of the manager the
 * ticket's configuration keeps for it.
 */
public class ButtonBar extends ButtonsPanelBase
{
   private static final long serialVersionUID = 1L;

   public ButtonBar(TraderConfig config, ButtonsMgr manager)
   {
      super(config, manager);
   }
}
