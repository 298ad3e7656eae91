package ia.optmodview;

import belvalio.WindowsSettings;

import jclient.ClientApp;
import jclient.Instrument2;

import pelbetec.selection.SelectionUtil;

import trader.common.IconSource;
import trader.common.tag.TagDescription;

/**
 * The windows of the option model viewer that the menus open: the combined one is the IV viewer
 * and the term structure docked in one container (OptModWindowCreator).
 */
public enum OptModWindowType {
    COMBINED(OptModViewConstants.MODEL_VIEWER_TAG, OptModViewConstants.DEFAULT_FORMATTER);

    private final TagDescription m_tag;
    private final IconSource m_image;

    OptModWindowType(TagDescription tag, IconSource image) {
        m_tag = tag;
        m_image = image;
    }

    public TagDescription tag() {
        return m_tag;
    }

    public IconSource image() {
        return m_image;
    }

    /**
     * Opens the windows on the instrument; they form a window group of their own, whatever the
     * selection they were asked for from.
     */
    public void openWindow(Instrument2 src, SelectionUtil selection) {
        WindowsSettings settings = OptModWindowCreator.createSettings(src);
        ClientApp.mainWindow().openWindow(settings);
        OptModWindowCreator.openTermStructure(settings);
    }
}
