/*
 * On a font change, the panel's fonts are set again from its font provider; the font passed in is
 * not used.
 */
package feature.probabilitylab;

import java.awt.Font;

import jclient.FontListener;

class ProbabilityLabFontListener implements FontListener
{
    final ProbabilityLabPanel panel;

    ProbabilityLabFontListener(ProbabilityLabPanel panel)
    {
    	this.panel = panel;
    }

    @Override
	public void onFontChanged(Font font)
    {
        panel.setFonts(panel.getFontProvider().font(), panel.getFontProvider().biggerFont());
    }
}
