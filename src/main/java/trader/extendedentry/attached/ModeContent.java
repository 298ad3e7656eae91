package trader.extendedentry.attached;

import feature.font.FontType;

import javax.swing.JComponent;

import twslaunch.trader.common.Destroyable;

/**
 * Extra content that a panel mode shows beside its sections: refreshed with the panel, destroyed
 * with it, and offering the component of its actions (or null).
 */
public interface ModeContent extends Destroyable
{
   void refresh();

   JComponent createActionComponent(FontType fontType);
}
