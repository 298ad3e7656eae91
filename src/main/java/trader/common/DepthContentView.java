package trader.common;

import feature.font.FontType;
import feature.ui.ContentView;

import javax.swing.JPanel;

import trader.common.tag.Tag;

/**
 * The content view that frames an owned depth panel: it shows the given title and header panel,
 * in the panel's font.
 */
class DepthContentView extends ContentView {

    final MarketDepthPanel panel;

    DepthContentView(MarketDepthPanel panel, Tag tag, String title, JPanel header) {
        super(tag, title, header);
        this.panel = panel;
    }

    /** The panel's font; the depth font while the view is still being built. */
    public FontType getFontType() {
        return panel == null ? FontType.MARKET_DEPTH_TRADER : panel.getFontType();
    }
}
