/*
 * Grouped window that shows news articles from a NewsreadContentHolder in an ArticlePanel. A
 * paging toolbar sits above the article and is shown only while the holder has a previous or next
 * page. setContent swaps holders: it moves the holder listener from the old holder to the new one,
 * detaches the old holder, redraws, and refreshes the toolbar and print state. The holder is saved
 * to the window configuration under "NewsContent" by scrapeSettings and restored by applySettings.
 * Key listeners are attached in addNotify and removed in removeNotify. dispose and destroyWindow
 * release the content, the buttons and the font listener.
 */
package feature.rss.details;

import feature.font.FontType;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.RootPaneContainer;
import javax.swing.WindowConstants;

import jclient.ClientApp;
import jclient.FontListener;
import jclient.WindowManager;

import belvalio.WindowGroup;

import veldaren.plaf.ToolbarPanel;

import jutils.Log;

import feature.group.GroupWindow;
import feature.mt.ContentTable;
import feature.mt.client.ClientHtmlUtil;
import trader.action.NewsAction;
import trader.common.ContractModel;
import trader.common.ComponentFactory;
import trader.common.SettingScope;
import trader.common.TabSettings;
import trader.common.GroupBinding;
import trader.common.factory.WindowLifecycle;
import trader.common.tag.TagDescription;
import trader.common.tag.TagType;

public class NewsreadWindow extends GroupWindow implements WindowLifecycle {
    /**
     * Upper bound for the width fitWindowSize sets, after EXTRA_WIDTH is added to the preferred
     * width.
     */
    private static final int MAX_WIDTH = 1024;
    /**
     * Same string that applySettings and scrapeSettings use as the configuration key for the
     * content holder.
     */
    public static final String CONTENT_KEY = "NewsContent";
    public static final String TITLE = "Newsread Window";
    private static final Dimension DEFAULT_SIZE = new Dimension(500, 600);
    private static final int EXTRA_WIDTH = 25;
    private final JPanel contentPanel;
    private final ArticlePanel newsPanel;
    private final PageNavigationPanel toolbar;
    /**
     * updateToolbarVisibility only touches this button when it is non-null.
     */
    private JButton printButton = null;
    private FontListener fontListener;
    private final NewsAction newsAction;
    private final NewsKeyListener keyListener;
    private final HolderListener holderListener;
    /**
     * Never null: it starts as EMPTY, and setContent only replaces it with a non-null holder.
     */
    private NewsreadContentHolder newsContentHolder;
    /**
     * Stays true until fitWindowSize resizes the window once. It is then cleared, so later content
     * keeps the current width.
     */
    private boolean pendingAutoSize;

    @Override
    public TagDescription groupButtonTooltip() {
        return TagType.NEWSREAD_TOOLTIP;
    }

    public ArticlePanel getNewsPanel() {
        return this.newsPanel;
    }

    public NewsreadContentHolder getContentHolder() {
        return this.newsContentHolder;
    }

    /**
     * Printing needs a non-empty holder that has finished loading and has text.
     */
    private boolean isPrintEnabled() {
        return !NewsreadContentHolder.isEmpty(this.newsContentHolder)
                && this.newsContentHolder.isLoaded()
                && Log.hasText(this.newsContentHolder.getText());
    }

    public void setPendingAutoSize(boolean val) {
        this.pendingAutoSize = val;
    }

    private static ClientApp getApplicationClient() {
        return ClientApp.getInstance();
    }

    protected NewsreadWindow(String groupId) {
        super(getApplicationClient(), "Newsread Window", groupId, ContractModel.NEWSREAD_WINDOW, SettingScope.DEFAULT);
        this.fontListener = new NewsFontListener(this);
        this.newsAction = new NewsActionImpl(this, TagType.NEWS_ACTION.getText());
        this.holderListener = new ArticleArrivalListener(this);
        // Starts on the EMPTY holder, which setContent never gives the listener to.
        this.newsContentHolder = NewsreadContentHolder.EMPTY;
        this.pendingAutoSize = true;
        this.newsPanel = new ArticlePanel();
        this.toolbar = new PageNavigationPanel();
        this.contentPanel = new JPanel(new BorderLayout());
        this.contentPanel.add(this.newsPanel, "Center");
        this.setContentPane(this.contentPanel);
        // Closing the window runs dispose(), which releases the content
        // and the toolbar buttons.
        this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        ComponentFactory.registerCloseAction((RootPaneContainer) this, (ActionListener) new CloseKeyListener(this));
        this.keyListener = new NewsKeyListener();
        this.registerAction(this.newsAction, ContractModel.NEWS_ACTION_KEY);
        WindowManager.register(this);
        // This font listener is removed in destroyWindow, not in dispose.
        this.getApplicationClient().getFontManager().addFontListener(FontType.NEWS, this.fontListener);
        // The font buttons are added only when a toolbar panel is found for this root pane.
        ToolbarPanel toolbarPanel = ToolbarPanel.find((RootPaneContainer) this);
        if (toolbarPanel != null) {
            toolbarPanel.addItem(new FontButtonsPanel(this, FontType.MOSAIC));
        }

    }

    @Override
    public FontType getFontType() {
        return FontType.NEWS;
    }

    @Override
    public void addNotify() {
        super.addNotify();
        // Paired with removeNotify, so each attach of the key listener has a matching detach on
        // the window, the content panel and the article panel.
        this.addKeyListener(this.keyListener);
        this.contentPanel.addKeyListener(this.keyListener);
        this.newsPanel.addKeyListener(this.keyListener);
    }

    @Override
    public void removeNotify() {
        super.removeNotify();
        this.removeKeyListener(this.keyListener);
        this.contentPanel.removeKeyListener(this.keyListener);
        this.newsPanel.removeKeyListener(this.keyListener);
    }

    private void updateToolbarVisibility() {
        // The toolbar counts as shown when the content panel is its parent.
        boolean toolbarShown = this.contentPanel == this.toolbar.getParent();
        // An empty holder always hides the toolbar.
        if (NewsreadContentHolder.isEmpty(this.newsContentHolder)) {
            if (toolbarShown) {
                this.contentPanel.remove(this.toolbar);
                this.contentPanel.revalidate();
            }
        } else {
            boolean hasPages = this.newsContentHolder.hasNext() || this.newsContentHolder.hasPrevious();

            // Each button follows its own direction; for example, on the first of several pages
            // only next is visible. This call also re-enables buttons that goNext or goPrevious
            // disabled.
            this.toolbar.setButtonsVisible(this.newsContentHolder.hasPrevious(), this.newsContentHolder.hasNext());

            // The paging toolbar is only shown while there is another page to go to.
            if (hasPages) {
                if (!toolbarShown) {
                    this.contentPanel.add(this.toolbar, "North");
                    this.contentPanel.revalidate();
                }
            } else if (toolbarShown) {
                this.contentPanel.remove(this.toolbar);
                this.contentPanel.revalidate();
            }
        }
        if (this.printButton != null) {
            this.printButton.setEnabled(this.isPrintEnabled());
        }
    }

    public void setContent(NewsreadContentHolder newsreadContentHolder, ContentTable multiTitle, RelatedLinksHtml econEventGrp) {
        // A swap happens only for a non-null holder that differs from the current one. A null or
        // identical holder just refreshes the toolbar and, if a table is given, redraws it.
        if (newsreadContentHolder != null && this.newsContentHolder != newsreadContentHolder) {
            // The old holder loses the listener and is detached before it is replaced, so it no
            // longer notifies this window.
            this.newsContentHolder.removeListener(this.holderListener);
            this.newsContentHolder.detach();
            this.newsContentHolder = newsreadContentHolder;
            if (this.newsContentHolder != NewsreadContentHolder.EMPTY) {
                this.newsContentHolder.addListener(this.holderListener);
            }

            // Without a table, the article is shown with an empty table and the window is not
            // fitted. With a table, fitWindowSize may widen the window.
            if (Log.isNull(multiTitle)) {
                this.newsPanel.showContent(this.newsContentHolder.getArticle(), NewsreadContentHolder.emptyTable(), null, this.newsContentHolder.getDisplayOptions());
            } else {
                this.newsPanel.showContent(this.newsContentHolder.getArticle(), multiTitle, econEventGrp, this.newsContentHolder.getDisplayOptions());
                this.fitWindowSize();
            }

            // The window title is the current table's title with its HTML reduced to plain text.
            this.setTitle(ClientHtmlUtil.toPlainText(this.newsPanel.getCurrentTable().getTitle()));
            this.updateToolbarVisibility();
            return;
        }
        this.updateToolbarVisibility();
        // With no table to show, only the toolbar state is refreshed.
        if (Log.isNull(multiTitle)) {
            return;
        }
        this.newsPanel.showContent(this.newsContentHolder.getArticle(), multiTitle, econEventGrp, this.newsContentHolder.getDisplayOptions());
        this.fitWindowSize();
    }


    protected void onPrintNews() {
        (new PrintThread(this, getApplicationClient().getSettings())).start();
    }

    @Override
    protected void applySettings() {
        super.applySettings();
        // Reads back the holder saved by scrapeSettings. A null value leaves the current content
        // in place, because setContent ignores null.
        NewsreadContentHolder contentHolder = (NewsreadContentHolder) this.getWindowConfiguration().get("NewsContent");
        this.setContent(contentHolder, null, null);
        // A restored holder is flagged as restored and set to refresh automatically.
        if (contentHolder != null) {
            contentHolder.setRestored(true);
            contentHolder.setAutoRefresh(true);
        }
    }

    @Override
    protected void scrapeSettings() {
        super.scrapeSettings();
        this.getWindowConfiguration().put("NewsContent", this.newsContentHolder);
    }

    @Override
    public Dimension getDefaultWindowSize() {
        return DEFAULT_SIZE;
    }

    @Override
    protected TabSettings createTabSettings(SettingScope ctx) {
        return new NewsreadTabSettings(this, ctx);
    }


    private void fitWindowSize() {
        if (this.pendingAutoSize) {
            // For example, a preferred width of 700 gives 725, and a preferred width of 1100 is
            // capped at 1024. The height is kept as it is.
            int width = Math.min(this.getPreferredSize().width + EXTRA_WIDTH, MAX_WIDTH);
            this.setSize(width, this.getHeight());
            this.pendingAutoSize = false;
        }
    }

    @Override
    public void goNext(boolean numPadAction) {
        if (this.newsContentHolder.hasNext()) {
            // When numPadAction is set, paging waits until the article is scrolled to the bottom;
            // otherwise it pages at once.
            if (!numPadAction || this.newsPanel.isAtBottom()) {
                // Both buttons stay disabled until updateToolbarVisibility re-enables them through
                // setButtonsVisible.
                this.toolbar.disableButtons();
                this.newsContentHolder.showNext();
            }
        }
    }

    @Override
    public void goPrevious(boolean numPadAction) {
        if (this.newsContentHolder.hasPrevious()) {
            // Mirrors goNext: numpad paging back needs the article to be at its top.
            if (!numPadAction || this.newsPanel.isAtTop()) {
                this.toolbar.disableButtons();
                this.newsContentHolder.showPrevious();
            }
        }
    }

    @Override
    public void setCursor(Cursor cursor) {
        super.setCursor(cursor);
        this.toolbar.setCursor(cursor);
        this.newsPanel.setCursor(cursor);
    }

    @Override
    public void prepareToHibernate(boolean newVal) {
        // Settings are scraped first so the configuration holds the current holder. Reopen is set
        // only when requested and the window is open.
        this.scrapeSettings();
        this.getWindowConfiguration().setReopen(newVal && this.isWindowOpen());
    }

    @Override
    public void dispose() {
        // After the base dispose, reopen is cleared and the content is reset to EMPTY, which
        // detaches the old holder. Keyboard actions and toolbar buttons are then released.
        super.dispose();
        this.getWindowConfiguration().setReopen(false);
        this.setContent(NewsreadContentHolder.EMPTY, null, null);
        this.getRootPane().resetKeyboardActions();
        this.toolbar.destroyButtons();
    }

    @Override
    public void destroyWindow(boolean newVal) {
        // Unlike dispose, this removes the font listener, marks the window destroyed and leaves
        // reopen as prepareToHibernate set it. Calling super.dispose skips this class's dispose,
        // which would clear reopen.
        this.getApplicationClient().getFontManager().removeFontListener(FontType.NEWS, this.fontListener);
        this.setDestroyed(true);
        this.prepareToHibernate(newVal);
        super.dispose();
    }

    @Override
    public void goPink(boolean isLinkingChange) {
    }

    @Override
    protected GroupBinding createGroupBinding(WindowGroup group) {
        return new NewsreadGroupBinding(this, this, group, this.groupButtonTooltip());
    }

    @Override
    public void checkObservers() {
    }

}
