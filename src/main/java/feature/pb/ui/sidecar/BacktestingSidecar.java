package feature.pb.ui.sidecar;

import feature.font.FontSizing;
import feature.font.FontType;
import feature.pb.data.BacktestingToolTemplate;
import feature.pb.data.PbSettings;
import feature.pb.data.PortfolioBuilderApp;
import feature.pb.ui.StrategyRuleContent;

import jalrotor.models.Callback;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JFrame;

import veldaren.ButtonBar;
import veldaren.sidecar.BaseSidecar;
import veldaren.sidecar.ButtonBarPanel;
import veldaren.sidecar.ContentPane;
import veldaren.sidecar.SidecarContentHost;
import veldaren.sidecar.SidecarRootPane;
import veldaren.wintab.RowLayout;

import trader.common.tag.TagType;

/**
 * Sidecar window of the backtesting tool.
 */
public class BacktestingSidecar extends BaseSidecar implements SidecarContentHost {

    private static final int SIDE_PADDING = 40;
    private static final int EXTRA_PADDING = 11;

    private static final double MIN_SCALE = 0.1;

    private final ButtonBarPanel container = new ButtonBarPanel(new RowLayout());

    private final ButtonBar buttonPanel;

    private final BacktestingSidecarModel model;

    private final PbSession session = new PbSession();

    private final SidecarHeaderPanel header = new SidecarHeaderPanel(TagType.SIDECAR_TITLE.getText(), getFontType());

    /**
     * Creates a new sidecar {@link BacktestingSidecar}.
     * @param owner the {@link #getOwner() owner} of this sidecar.
     * @param model The model of this search sidecar
     */
    public BacktestingSidecar(final JFrame owner, final BacktestingSidecarModel model) {
        this(owner, model, null);
    }

    /**
     * Creates a new sidecar {@link BacktestingSidecar}.
     * @param owner the {@link #getOwner() owner} of this sidecar.
     * @param model The model of this search sidecar
     * @param tool The existing {@link BacktestingToolTemplate} object, or null for an empty content
     */
    public BacktestingSidecar(final JFrame owner, final BacktestingSidecarModel model, final BacktestingToolTemplate tool) {
        // The owner also gets its own model here, separate from the search model kept in the
        // field.
        super(owner, new SidecarModel(owner), null, true);
        this.model = model;
        this.buttonPanel = new ButtonBar();
        this.container.add(buttonPanel);
        container.setOpaque(true);
        container.setBackground(getSidecarBackground());
        attachTo(owner, getPlacement());
        initButtons();
        getContentContainer().getInnerPanel().setBackground(getSidecarBackground());
        getContentContainer().setExpandContent(true);
        getContentContainer().setOpaque(false);
        // Content is set before refreshButtons and updateSize, because both read the current
        // content.
        getContentContainer().setContent(createContent(tool));
        refreshButtons();
        updateSize();
    }

    private void initButtons() {
        buttonPanel.getPrimaryButton().setText(TagType.SIDECAR_PRIMARY_BUTTON.getText());
        buttonPanel.getSecondaryButton().setText(TagType.SIDECAR_SECONDARY_BUTTON.getText());
        buttonPanel.setGap(10);
        buttonPanel.getPrimaryButton().addActionListener(new BacktestingApplyListener(this));
        buttonPanel.getSecondaryButton().addActionListener(new BacktestingCloseListener(this));
        buttonPanel.setButtonFont(getFontType().smallerBoldFont());
    }

    @Override
    protected void checkCanClose(final Callback<Boolean> vl) {
        final ContentPane ci = getContentContainer().getContent();
        // Only editable template content can hold up closing. Any other content lets the sidecar
        // close at once.
        if (ci instanceof TabPaneConfig) {
            ((TabPaneConfig)ci).checkCanClose(vl);
        } else {
            vl.execute(true);
        }
    }

    @Override
    protected void fitSize() {
        final ContentPane ci = getContentContainer().getContent();
        // Does nothing until content has been set.
        if (ci == null) {
            return;
        }
        resizeToFit(ci);
    }

    /**
     * Replaces the current template of the window with the given one.
     * An open editable template tab is updated in place with a non-null template,
     * else the whole content is reset with the given template.
     * @param newTool The current {@link BacktestingToolTemplate} to be displayed in this sidecar.
     */
    public void setTemplate(final BacktestingToolTemplate newTool) {
        final ContentPane ci = getContentContainer().getContent();
        // With no content yet, content is always built, and a null template gives the empty pane.
        if (ci == null) {
            getContentContainer().setContent(createContent(newTool));
            refreshButtons();
            updateSize();
            return;
        }
        // Only a non-null template on editable content is updated in place, and size is not
        // recomputed on that path. A null template always falls through and resets to the empty
        // pane.
        if (newTool != null && ci instanceof TabPaneConfig) {
            ((TabPaneConfig)ci).postTemplateUpdate(newTool);
            refreshButtons();
            return;
        }
        getContentContainer().setContent(createContent(newTool));
        refreshButtons();
        updateSize();
    }

    /**
     * Sets the correct state of the buttons according to the content.
     */
    private void refreshButtons() {
        final ContentPane ci = getContentContainer().getContent();
        // Both buttons are hidden for the empty pane and shown for every other content.
        buttonPanel.setButtonsHidden(ci instanceof EmptyTabPaneConfig);
        buttonPanel.setBarBackground(getSidecarBackground());
    }

    /**
     * Creates the new pane content according to the template.
     * @param newTool The {@link BacktestingToolTemplate} used for rendering the tab content.
     * @return An instance of {@link TabPaneConfig} or {@link PredefinedTabPaneConfig}, or {@link EmptyTabPaneConfig} without a template.
     */
    private ContentPane createContent(final BacktestingToolTemplate newTool) {
        if (newTool == null) {
            return new EmptyTabPaneConfig(this);
        }
        // Predefined-only templates get their own pane type; all others get the editable one.
        return newTool.isPredefinedOnly() ? new PredefinedTabPaneConfig(this, newTool) : new TabPaneConfig(this, newTool);
    }

    @Override
    public FontType getFontType() {
        return FontType.BACKTESTING_TOOL;
    }

    @Override
    public boolean hasFooter() {
        return true;
    }

    /**
     * Sizes the sidecar from its content, if available, otherwise the sidecar is packed.
     */
    @Override
    public void updateSize() {
        final ContentPane ci = getContentContainer().getContent();
        if (ci == null) {
            pack();
            reposition();
            return;
        }
        resizeToFit(ci);
        reposition();
    }

    /**
     * Sizes the sidecar to the shown content, limiting the height to the owner's height.
     *
     * @param ci the actual (shown) content.
     */
    private void resizeToFit(final ContentPane ci) {
        final Dimension pref = ci.getPreferredSize();
        // The border's insets are used when there is a border; otherwise the component's insets
        // are used.
        final Insets newBorder = (ci.getBorder() == null) ? ci.getInsets() : ci.getBorder().getBorderInsets(ci);
        final Dimension buttonSize = ((SidecarRootPane) getRootPane()).getFooter().getPreferredSize();
        // Clearing the preferred size makes the next call return the computed value, not one set
        // by an earlier resize.
        getContentContainer().setPreferredSize(null);
        pref.width = Math.max(getContentContainer().getPreferredSize().width, pref.width);
        // Example: content 300, container 280, footer 250, border 5+5 gives 300 + 40 + 10 = 350,
        // and line 191 makes it 361. The cast truncates after the padding is added.
        pref.width = (int)(Math.max(pref.getWidth(), buttonSize.getWidth()) + SIDE_PADDING) + newBorder.left
                + newBorder.right;
        pref.height = FontSizing.fitHeight(Math.max(getContentHeight(), getPreferredSize().height), getFontType());
        // The height never exceeds the owner's height.
        if (getOwner().getHeight() <= pref.height) {
            pref.height = getOwner().getHeight();
        }
        pref.width += EXTRA_PADDING;
        setSize(pref.width, pref.height);
    }

    @Override
    public void dispose() {
        super.dispose();
        // The content is destroyed and the model is notified only after the window itself is
        // disposed.
        getContentContainer().destroy();
        getModel().onSidecarDispose();
    }

    /**
     * @return The actual model
     */
    public BacktestingSidecarModel getModel() {
        return model;
    }

    /**
     * @return The panel holding the buttons
     */
    public ButtonBarPanel getContainer() {
        return container;
    }

    /**
     *
     * @return The data store
     */
    public static PortfolioBuilderApp getDataStore() {
        return PortfolioBuilderApp.getInstance();
    }

    /**
     *
     * @return The settings data store
     */
    public static PbSettings getDataConfig() {
        return PortfolioBuilderApp.getInstance().getSettings();
    }

    /** The title bar the sidecar's content shows above itself. */
    public SidecarHeaderPanel getHeader() {
        return header;
    }

    public PbSession getSession() {
        return session;
    }

    /** Shows the rule content's template (see setTemplate). */
    public void showContent(final StrategyRuleContent content) {
        setTemplate(content.getTemplate());
    }

    public void applyRule(final StrategyRuleContent rule) {
        // A null rule or a missing model makes this a no-op.
        if (rule != null && getModel() != null) {
            getModel().applyRule(rule);
        }
    }

    /**
     * Shows the sidecar: brought in front of other windows when toFront is set, and given the
     * focus when focus is set.
     */
    public void activate(final boolean toFront, final boolean focus) {
        if (!isVisible()) {
            setVisible(true);
        }
        if (toFront) {
            toFront();
        }
        if (focus) {
            requestFocus();
        }
    }
}
