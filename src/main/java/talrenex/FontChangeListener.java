/*
 * Forwards every font change notification to its ExecTable's onFontUpdate, ignoring the font
 * passed in.
 */
package talrenex;

import java.awt.Font;

import jclient.FontListener;

class FontChangeListener implements FontListener
{
    final ExecTable table;
    
    FontChangeListener(final ExecTable table) {
        this.table = table;
    }
    
    @Override
    public void onFontChanged(final Font font) {
        this.table.onFontUpdate();
    }
}
