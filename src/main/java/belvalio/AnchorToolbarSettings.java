/*
 * Rebuilds the anchor toolbar's item list on save from application features, news sources and
 * restrictions, and resets the toolbar to text-only display. onSave clears the items and then adds
 * or removes entries in a fixed order, so later checks can take back items added earlier. onLoad
 * and normalizeFontName share applyDefaultToolbarState.
 */
package belvalio;

import feature.analystaction.ShowAnalystActionToolAction;
import feature.rss.newswire.SourceCapability;

import jclient.ApplicationMode;
import jclient.ClientApp;

import jtoolbar.JtsToolbar;
import jtoolbar.MessageSink;

public class AnchorToolbarSettings extends ToolbarSetting {

    private static ClientApp getApplication() {
        return ClientApp.instance();
    }

    /**
     * Resets the toolbar to visible, with text and no icons; no font setting is touched here.
     */
    @Override
    public void normalizeFontName() {
        applyDefaultToolbarState();
    }

    private void applyDefaultToolbarState() {
        super.setShow(true);
        super.setShowIcons(false);
        super.setShowText(true);
    }

    @Override
    public void onSave() {
        final int[] flags = AbstractContent.getStateFlags();
        MessageSink m = getItems();
        // The list is rebuilt from scratch on every save, so items from earlier saves do not carry
        // over.
        m.clear();
        boolean b = getApplication().getFeatures().isCompactToolbar();
        if (flags == null) {
            // A compact toolbar gets its eight fixed slots and nothing else; all later checks are
            // skipped.
            if (b) {
                m.add(JtsToolbar.COMPACT_FIRST);
                m.add(JtsToolbar.COMPACT_SECOND);
                m.add(JtsToolbar.COMPACT_THIRD);
                m.add(JtsToolbar.COMPACT_FOURTH);
                m.add(JtsToolbar.COMPACT_FIFTH);
                m.add(JtsToolbar.COMPACT_SIXTH);
                m.add(JtsToolbar.COMPACT_SEVENTH);
                m.add(JtsToolbar.COMPACT_EIGHTH);
                if (flags == null) {
                    return;
                }
            }
            m.add(JtsToolbar.LEADING);
            b = JtsToolbar.OPTIONAL.isHidden();
        }
        if (flags == null) {
            // A visible OPTIONAL goes before NEWS. Otherwise a REPLACEMENT item may take its
            // place, if the features allow it.
            if (!b) {
                m.add(JtsToolbar.OPTIONAL);
                m.add(JtsToolbar.NEWS);
                b = getApplication().getNewsService().getSources().withCapability(SourceCapability.RESEARCH).isEmpty();
            } else {
                b = getApplication().getFeatures().showReplacementItem();
                if (b) {
                    m.add(JtsToolbar.REPLACEMENT);
                }
                m.add(JtsToolbar.NEWS);
                b = getApplication().getNewsService().getSources().withCapability(SourceCapability.RESEARCH).isEmpty();
            }
        }
        if (flags == null) {
            // ANALYST_ACTIONS is added outright when research-capable news sources exist. Without
            // any, it is added only if the analyst action tool is not hidden.
            if (b) {
                b = ShowAnalystActionToolAction.isHidden();
                if (flags == null) {
                    if (!b) {
                        m.add(JtsToolbar.ANALYST_ACTIONS);
                    }
                    b = getApplication().getFeatures().getRestrictions().isActive();
                }
            } else {
                m.add(JtsToolbar.ANALYST_ACTIONS);
                b = getApplication().getFeatures().getRestrictions().isActive();
            }
        } else {
            b = getApplication().getFeatures().getRestrictions().isActive();
        }
        if (flags == null) {
            // Under active restrictions, OPTIONAL is removed again unless the features allow it.
            if (b) {
                b = getApplication().getFeatures().allowOptionalItem();
                if (flags == null) {
                    if (!b) {
                        m.remove(JtsToolbar.OPTIONAL);
                    }
                    b = getApplication().getNewsService().getSources().isNewsHidden();
                }
            } else {
                b = getApplication().getNewsService().getSources().isNewsHidden();
            }
        }
        if (flags == null) {
            if (b) {
                // Hidden news removes the NEWS item added earlier.
                m.remove(JtsToolbar.NEWS);
            }
            b = getApplication().getNewsService().getSources().isMissing("SIUPDN");
        }
        if (flags == null) {
            // ANALYST_ACTIONS is dropped only when both the SIUPDN and BRFUPDN sources are
            // missing; if either is present, it stays.
            if (b) {
                b = getApplication().getNewsService().getSources().isMissing("BRFUPDN");
                if (flags == null) {
                    if (b) {
                        m.remove(JtsToolbar.ANALYST_ACTIONS);
                    }
                    b = JtsToolbar.HIDEABLE.isHidden();
                }
            } else {
                b = JtsToolbar.HIDEABLE.isHidden();
            }
        }
        if (flags == null) {
            if (!b) {
                m.add(JtsToolbar.HIDEABLE);
            }
            b = getApplication().getFeatures().showTrailingItem();
        }
        // TRAILING, when shown, is added after every other item, so it ends up last.
        if (flags == null && b) {
            m.add(JtsToolbar.TRAILING);
        }
    }

    @Override
    public void onLoad() {
        int[] flags = AbstractContent.getStateFlags();
        ClientApp application = getApplication();
        // On load, the toolbar is reset only in FINANCIAL_DATA mode, and only when the settings
        // ask for default toolbars.
        if (flags == null) {
            if (application.getApplicationMode() != ApplicationMode.FINANCIAL_DATA)
                return;
            application = getApplication();
        }
        if (application.getSettings().useDefaultToolbars())
            applyDefaultToolbarState();
    }
}
