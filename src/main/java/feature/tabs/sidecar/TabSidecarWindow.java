/*
 * Builds the tab sidecar window for an account window. It is a list window anchored to a content
 * column through TabSidecarPlacement, fed by one TabSidecarDataSource, and opened in creation mode
 * for topMode and update mode otherwise. Config picks the view, an alternate panel or
 * TabSidecarPanel, and each gets a read-only source of predefined tabs. Static helpers give the
 * package the application's shared tab group and its settings, plus a shared guard-state array
 * that the package tests only for null.
 */
package feature.tabs.sidecar;

import feature.desktop.AccountData;
import feature.desktop.MappedLinkListener;
import feature.font.FontUtil;
import feature.optionchain.ui.BorderDecoration;
import feature.sidecar.ListBaseSidecarWindow;
import feature.sidecar.SidecarDataSource;
import feature.sidecar.SidecarListWindow;
import feature.tabs.ContentColumn;
import feature.tabs.ExportablePosition;
import feature.tabs.TabSettings;

import java.awt.Dimension;
import java.awt.Font;

import jclient.ClientApp;

import belvalio.ScaleFactor;

import veldaren.sidecar.SidecarContent;
import veldaren.sidecar.SidecarDecoration;
import veldaren.sidecar.SidecarPlacement;
import veldaren.sidecar.SidecarSideLocation;
import veldaren.sidecar.SidecarView;

import jutils.Log;

public class TabSidecarWindow extends SidecarListWindow<ExportablePosition, String> {

    /**
     * Shared by all windows; the shown code checks only whether it is null and never reads its
     * contents.
     */
    private static int[] guardState;

    static {
        // Runs once at class initialisation, so the guard state stays non-null unless
        // setGuardState(null) is called.
        if (getGuardState() == null) {
            setGuardState(new int[4]);
        }
    }

    /**
     * Looked up through the application singleton on every call, so it follows the current model's
     * tab group.
     */
    private static feature.tabs.Trade getTabGroup() {
        return getClient().getModel().getTabGroup();
    }

    private static TabSettings getTabSettings() {
        return getTabGroup().getSettings();
    }

    protected static ClientApp getClient() {
        return ClientApp.instance();
    }

    @Override
	public SidecarPlacement getPlacement() {
		return (SidecarPlacement) super.getPlacement();
	}

	@Override
	public int getPanelWidth() {
		return 500;
	}

	@Override
	protected boolean isAnimated() {
		return true;
	}

        @Override
	public boolean isMovable() {
            return true;
	}

    public TabSidecarWindow(AccountData window, boolean topMode,
            ContentColumn column) {

        super(
                window.getDesktop().getSidecarHost(),
                window,
                new TabSidecarPlacement(//
                        window.getDesktop().getFrameWindow(),//
                        column),
                new SidecarDataSource[]{
                    new TabSidecarDataSource(window)},
                topMode ? ListBaseSidecarWindow.Option.CREATION_MODE : ListBaseSidecarWindow.Option.UPDATE_MODE);

        setPreferredSide(SidecarSideLocation.TOP);

        init();
        
        if (guardState == null) {
            Log.setGuardState(new Log[4]);
        }

    }

    /**
     * Each view gets its own read-only source for the same window; the cast requires the window
     * passed in to be an AccountData.
     */
    @Override
    protected SidecarView createView(Object window) {
            return getClient().getConfig().useAlternateLayout() ? //
            new AlternateTabSidecarPanel(//
                    this,//
                    getDataSource(),//
                    new ReadOnlyTabSidecarSource((AccountData) window)) //
            : //
            new TabSidecarPanel(//
                    this,//
                    getDataSource(),//
                    new ReadOnlyTabSidecarSource((AccountData) window));
    }

    @Override
    protected SidecarDecoration createDecoration(SidecarContent     panel)  {
            return new BorderDecoration(panel);
    }

    /**
     * With the alternate layout, the preferred size is kept and its height replaced by the
     * placement height. Without that layout, or when the guard state is null, the width becomes
     * the 500 px panel width scaled by the ratio of the font at its initial size to the base font.
     * When both apply, this second setSize wins.
     */
    @Override
    public void updateSize() {
        super.updateSize();

        int[] guard = getGuardState();

        int predefinedHeight = getPlacement().getWindowSize(this).height;

        boolean alternateLayout = getClient().getConfig().useAlternateLayout();

        if (alternateLayout) {
            Dimension originalDimension = getPreferredSize();
            originalDimension.height = predefinedHeight;
            setSize(originalDimension);
        }

        if (!alternateLayout || guard == null) {
            Font baseFont = getFontType().font();
            float fontSize = (float) getFontType().getInitialFontData().getSize();
            Font dstFont = baseFont.deriveFont(fontSize);
            ScaleFactor sf = new ScaleFactor(FontUtil.scaleRatio(dstFont, baseFont));
            setSize(new Dimension(sf.scale(getPanelWidth()), predefinedHeight));
        }
        
        if (Log.getGuardState() != null) {
            setGuardState(new int[3]);
        }
    }

    /**
     * While the guard state is set, any listener other than the linked one is accepted. Otherwise,
     * and for the linked listener itself, only AccountData instances are accepted.
     */
    @Override
    public boolean accepts(MappedLinkListener lst) {

        int[] z = getGuardState();

        if (z != null) {
            if (lst != getLinkedListener()) {
                return true;
            }
        }

        return lst instanceof AccountData;
    }

    static feature.tabs.TabSettings getSharedTabSettings() {
        return getTabSettings();
    }
    
    static feature.tabs.Trade getSharedTabGroup() {
        return getTabGroup();
    }

    public static void setGuardState(int[] guardState) {
        TabSidecarWindow.guardState = guardState;
    }

    public static int[] getGuardState() {
        return guardState;
    }

    
}
