/*
 * Forwards every font change it hears about to the client app given at construction, which applies
 * the font.
 */
package trader.tab;

import java.awt.Font;

import jclient.ClientApp;
import jclient.FontListener;

class FontChangeListener implements FontListener
{
    final ClientApp target;

    FontChangeListener(ClientApp target)
    {
        this.target = target;
    }

    @Override
    public void onFontChanged(Font kfont)
    {
        target.applyFont(kfont);
    }
}
