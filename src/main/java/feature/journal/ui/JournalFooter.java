/*
 * Reserves a transparent panel at the bottom of the journal tile and keeps a reference to its
 * tile; its font, refresh and destroy hooks have empty bodies.
 */
package feature.journal.ui;

import java.awt.Font;

import javax.swing.JPanel;

import veldaren.plaf.ThemeColors;

import twslaunch.trader.common.AccountSearchListener;

public class JournalFooter extends JPanel implements AccountSearchListener {

    private JournalTile tile;

    public JournalFooter(JournalTile tile) {
        this.tile = tile;
        configure();
    }

    public JournalTile getTile() {
        return tile;
    }

    private void configure() {
        // Because the panel is not opaque, Swing does not fill it with the background colour set
        // next.
        setOpaque(false);
        setBackground(ThemeColors.get("MosaicUIColors.background"));
    }

    public void applyFont(Font font) {

    }

    @Override
    public void destroy() {

    }

    public void refresh() {

    }

}
