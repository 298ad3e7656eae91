/*
 * Sidecar window that hosts a ContentModel built from a filter callback, title and font type, and
 * places it next to a given component of a frame or dialog through a ContentSidecarPlacement. Its
 * size comes from that placement's required size rather than from the content, and reposition
 * grows the window when it is too small. It stays open instead of auto-hiding. Only the
 * dialog-owned variant registers a SidecarDisposer as a sidecar listener, and dispose removes it
 * after the base disposal.
 */
package feature.pb.ui.sidecar;

import feature.font.FontType;
import feature.optionchain.ui.OptionChainRootPane;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JDialog;
import javax.swing.JFrame;

import veldaren.plaf.UIColors;
import veldaren.sidecar.BaseSidecar;
import veldaren.sidecar.ComponentPlacement;
import veldaren.sidecar.ContentContainer;
import veldaren.sidecar.SidecarListener;
import veldaren.sidecar.SidecarPlacement;
import veldaren.sidecar.SidecarRootPane;

public class ContentSidecar extends BaseSidecar {

    private static final int DEFAULT_WIDTH = 420;
    private static final int DEFAULT_HEIGHT = 220;
    private final ContentModel content;
    /**
     * One listener per instance; only the dialog constructor adds it, and dispose removes it
     * again.
     */
    private final SidecarListener ownerListener = new SidecarDisposer(this);

    public ContentSidecar(JFrame frame, Component component, SidecarOrders filterCallback, String title, FontType fontType) {
        super(frame, new ContentSidecarPlacement(frame, component, filterCallback), fontType, true);
        this.content = new ContentModel(filterCallback, title, fontType);
        attachTo(frame, getSidePanel());
        getContentContainer().setContent(content);
    }

    public ContentSidecar(JDialog dialog, Component component, SidecarOrders filterCallback, String title, FontType fontType) {
        super(dialog, new ContentSidecarPlacement(dialog, component, filterCallback), fontType, true);
        this.content = new ContentModel(filterCallback, title, fontType);
        addSidecarListener(ownerListener);
        attachTo(dialog, getSidePanel());
        getContentContainer().setContent(content);
    }

    @Override
    protected ContentContainer createContentContainer(BaseSidecar sidecar) {
        ContentContainer newWrapper = new ContentContainer(sidecar);
        newWrapper.setExpandContent(true);
        return newWrapper;
    }

    public ContentModel getContent() {
        return content;
    }

    public ComponentPlacement getSidePanel() {
        return (ComponentPlacement) super.getPlacement();
    }

    @Override
    protected boolean isAutoHiding() {
        return false;
    }

    @Override
    protected SidecarRootPane createSidecarRootPane(BaseSidecar sidecar) {
        return new OptionChainRootPane(sidecar);
    }

    @Override
    public int getPreferredContentHeight() {
        // content is a final field assigned only after the super constructor returns, so any call
        // made before then sees null and gets the 420 by 220 defaults.
        return content == null ? DEFAULT_HEIGHT : content.getPreferredSize().height;
    }

    @Override
    public int getPreferredContentWidth() {
        return content == null ? DEFAULT_WIDTH : content.getPreferredSize().width;
    }

    @Override
    protected void fitSize() {
        setSize(getSidePanel().getRequiredSize(this));
    }

    @Override
    public SidecarPlacement getPlacement() {
        return getSidePanel();
    }

    @Override
    public void reposition() {
        Dimension requiredSize = getSidePanel().getRequiredSize(this);
        // Only grows, never shrinks: with a current size of 300x500 and a required 420x220 the
        // width is short, so setSize applies both values and the height drops to 220 as well.
        if (getWidth() < requiredSize.width || getHeight() < requiredSize.height) {
            setSize(requiredSize);
        }
        super.reposition();
    }

    @Override
    public Color getSidecarBackground() {
        return UIColors.getColor("MosaicUIColors.background");
    }

    @Override
    public void dispose() {
        super.dispose();
        // Removes the listener that only the dialog constructor added.
        removeSidecarListener(ownerListener);
    }
}
