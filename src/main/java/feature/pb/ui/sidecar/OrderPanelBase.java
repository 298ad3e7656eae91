package feature.pb.ui.sidecar;

import feature.font.FontType;

import javax.swing.JPanel;

import trader.common.ComponentFactory;
import trader.common.tag.TagDescription;
import trader.common.tag.TagType;
import trader.order.Trade;

public abstract class OrderPanelBase extends JPanel {

    private final AbstractOrdersSidecar host;

    public OrderPanelBase(final AbstractOrdersSidecar owner) {
        this.host = owner;
    }

    public AbstractOrdersSidecar getHost() {
        return host;
    }

    /**
     * This is the default title. OrderDetailsPanel overrides it.
     */
    public TagDescription getTitleTag() {
        return TagType.ORDER_PANEL_TITLE;
    }

    /**
     * This may return null, as OrderDetailsPanel does.
     */
    abstract Trade getOrder();

    abstract void refresh();

    void applyFont(final FontType fontType) {
        ComponentFactory.applyFont(fontType.font(), this);
    }

    /** The header of the panel's section: its title tag. */
    public TagDescription getHeader() {
        return getTitleTag();
    }

    /** The order the panel's values describe now (getOrder). */
    Trade getSelection() {
        return getOrder();
    }

    /** Shows the panel's values again from its data. */
    void clear() {
        refresh();
    }

    void setFontType(final FontType fontType) {
        applyFont(fontType);
    }

}
