/*
 * Client frame that hosts a risk navigator panel built from a FrameDefinition. The definition
 * supplies the menus, the title and further frame customisation. The shown title carries a "Risk
 * Navigator" prefix only while the frame is undocked, so it is rebuilt after restoring and after
 * docking changes. Global risk navigator settings are collected through the RiskNav adapter before
 * the frame hides or hibernates.
 */
package brokerage;

import feature.desktop.DesktopFrame;
import feature.desktop.DesktopWindow;
import feature.font.FontType;

import java.awt.Frame;
import java.beans.PropertyVetoException;

import javax.swing.JMenu;
import javax.swing.JMenuBar;

import jclient.ClientApp;
import jclient.ClientFrame;

import belvalio.IContentProvider;

import veldaren.ModelState;

import calvarel.Directory;
import calvarel.risknav.FrameDefinition;

import trader.common.IconCatalog;
import trader.common.StatusInfo;

/**
 * A frame that holds a risk navigator panel.
 */
class RiskNavFrame extends ClientFrame implements IContentProvider, trader.common.factory.Hibernatable, twslaunch.desktop.Activatable {
    /**
     * Bare title from the definition; buildTitle adds any prefix.
     */
    private volatile String title;

    //---------------------------------------------------------------------
    public RiskNavFrame(ClientApp client, String riskNavName, StatusInfo statusIf) {
        super(client, statusIf, riskNavName, false, false);
        setFrameIcon(IconCatalog.RISK_NAVIGATOR);
        initFrame();
    }

    //---------------------------------------------------------------------
    /**
     * Initialize this frame with a definition.
     */
    public void applyDefinition(FrameDefinition def) {
        String tag = Position.currentTag();
        // Resets the model state before the definition's menus and settings are applied.
        setModelState(new ModelState(null));

        JMenuBar menuBar = new JMenuBar();
        for (JMenu menu : def.getMenus()) {
            menuBar.add(menu);
            if (tag != null) return;
        }
        setJMenuBar(menuBar);

        // Must be set before updateTitle, which reads it through buildTitle.
        title = def.getTitle();
        applySettings();
        // Runs after applySettings, so the definition's changes to the frame come after the stored
        // settings.
        def.customizeFrame(this);
        updateTitle();

        applyFont(feature.font.FontCatalog.forType(FontType.RISKNAV));
    }

    //---------------------------------------------------------------------
    private void updateTitle() {
        String t = buildTitle();
        setTitle(t);
        // Keeps the desktop entry's label the same as the frame's own title.
        getDesktopEntry().setTitle(t);
    }

    //---------------------------------------------------------------------
    private String buildTitle() {
        // A docked frame shows the bare title; undocked, "Portfolio A" becomes the RISK_NAVIGATOR
        // tag text, then ": Portfolio A".
        if (Position.currentTag() != null || isDocked()) {
            return title;
        }
        return trader.common.tag.TagType.RISK_NAVIGATOR.text() + ": " + title;
    }

    //---------------------------------------------------------------------
    @Override
    protected void onRestored() {
        super.onRestored();
        updateTitle();
    }

    //---------------------------------------------------------------------
    @Override
    protected void onDockingChanged() {
        super.onDockingChanged();
        // Docking state decides the title prefix, so the title is rebuilt here.
        updateTitle();
    }

    public void bringToFront() throws PropertyVetoException {
        if (Position.currentTag() == null) {
            // A docked frame lives inside a desktop window, so that window is raised and the inner
            // frame is de-iconified and selected. These desktop-frame calls are the source of the
            // declared PropertyVetoException.
            if (isDocked()) {
                DesktopFrame desktopFrame = getDesktopFrame();
                DesktopWindow desktopWindow = desktopFrame.getDesktopWindow();
                desktopWindow.toFront();
                desktopFrame.setIcon(false);
                desktopFrame.setSelected(true);
                return;
            }
            // Restores a minimised standalone frame before raising it.
            this.setState(Frame.NORMAL);
        }
        this.toFront();
    }

    //---------------------------------------------------------------------
    @Override
    public void hide() {
        // Settings are collected before the frame hides, while its panel is still present.
        scrapeSettings();
        super.hide();
    }

    //---------------------------------------------------------------------
    @Override
    public void prepareToHibernate(boolean hibernate) {
        scrapeSettings();
        super.prepareToHibernate(hibernate);
    }

    //---------------------------------------------------------------------
    private void scrapeSettings() {
        // Expects a RiskNav adapter to be registered with Directory whenever this frame hides or
        // hibernates.
        Directory.getInstance().getRiskNavAdapter().scrapeGlobalSettings();
    }
}
