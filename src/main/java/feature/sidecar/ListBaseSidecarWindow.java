/*
 * A sidecar window that shows a list panel built over an array of data-source tabs, driven by a
 * set of mode options. The options, the tab array and the source object are fixed at construction.
 * reload builds fresh content through createModel and installs it in the sidecar panel.
 * adjustSizeForFont rescales the fixed preferred size to match the current watchlist font. The
 * static dms field is read only by isTabbed and is changed only through setDms.
 */
package feature.sidecar;

import feature.font.FontManager;
import feature.font.FontType;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Window;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;

import belvalio.ScaleFactor;

import veldaren.sidecar.SidecarContent;
import veldaren.sidecar.SidecarLocator;
import veldaren.sidecar.SidecarWindow;
import veldaren.sidecar.WindowLocator;

import jutils.Log;

public class ListBaseSidecarWindow<D extends SidecarItem<I>, I> extends SidecarWindow {

    private final Set<Option> options;
    private final SidecarDataSource<ListBaseSidecarWindow<D, I>, D, I>[] tabs;
    private final Object source;

    private static Log[] dms;

    static {
        if (getDms() != null) {
            setDms(new Log[1]);
        }
    }

    public ListBaseSidecarWindow(Window owner, Object source, SidecarDataSource<ListBaseSidecarWindow<D, I>, D, I>[] tabs,
                                 Option... options) {
        // Delegates to the full constructor, using a WindowLocator built from the same owner
        // window.
        this(owner, source, new WindowLocator(owner), tabs, options);
    }

    public ListBaseSidecarWindow(Window owner, Object source, SidecarLocator model,
                                 SidecarDataSource<ListBaseSidecarWindow<D, I>, D, I>[] tabs, Option... options) {
        super(owner, model);
        // EnumSet.copyOf rejects an empty collection that is not an EnumSet with
        // IllegalArgumentException, so at least one Option must be passed.
        this.options = EnumSet.copyOf(Arrays.asList(options));
        // The font comes from getFontType, so a subclass that overrides it also changes the
        // initial font.
        setFont(getFontType().font());
        this.tabs = tabs;
        this.source = source;
    }

    @Override
    public FontType getFontType() {
        return FontType.WATCHLIST;
    }

    @Override
    public int getPreferredWidth() {
        return 380;
    }

    public boolean isUpdateMode() {
        return options.contains(Option.UPDATE_MODE);
    }

    public boolean isCreationMode() {
        return options.contains(Option.CREATION_MODE);
    }

    public boolean isTabbed() {
        // While dms is null, tabs are shown unless NO_TAB_MODE is given; once setDms stores a
        // non-null array, the test flips and NO_TAB_MODE turns tabs on.
        return dms == null ? !options.contains(Option.NO_TAB_MODE) : options.contains(Option.NO_TAB_MODE);
    }

    protected SidecarDataSource<ListBaseSidecarWindow<D, I>, D, I> primaryTab() {
        // Assumes a non-empty tabs array; an empty one throws ArrayIndexOutOfBoundsException.
        return tabs[0];
    }

    protected SidecarDataSource<ListBaseSidecarWindow<D, I>, D, I>[] getTabs() {
        return tabs;
    }

    public void reload() {
        // Each call replaces the panel content with a newly built model instead of updating the
        // old one.
        SidecarContent model = createModel(source);
        getSidecarPanel().setContent(model);
    }

    protected SidecarContent createModel(Object source) {
        // The base version ignores source and wraps this window; an override can build content
        // from it.
        return new SidecarListPanel<>(this);
    }

    @Override
    protected void adjustSizeForFont() {
        Font currentFont = getFontType().font();
        // Derives the same font face at the font type's initial size, so the computed scale
        // compares the base size with the current size.
        Font fontAt100 = currentFont.deriveFont((float) getFontType().getInitialFontData().getSize());
        ScaleFactor factor = new ScaleFactor(FontManager.computeFontScale(fontAt100, currentFont));

        // The base size (380 wide by getPreferredHeight) is scaled by that factor, so a larger
        // font gives a proportionally larger window.
        setSize(factor.scale(new Dimension(getPreferredWidth(), getPreferredHeight())));
    }

    @Override
    public void dispose() {
        super.dispose();
        // The panel is destroyed after the window itself is disposed.
        getSidecarPanel().destroy();
    }

    public static void setDms(Log[] aDms) {
        dms = aDms;
    }
    public static Log[] getDms() {
        return dms;
    }

    public enum Option {
        UPDATE_MODE,
        NO_TAB_MODE,
        CREATION_MODE
    }
}
