/*
 * Manages two option checkboxes, each paired with an HTML pane, and two lazily created position
 * views, one matching expiry and one before expiry. The primary checkbox chooses which view is
 * active. It also decides whether getFilter builds a filter from the selected rows of the expiry
 * view. Listener objects built in the constructor receive the panel itself, and dispose removes
 * the action listeners and disposes the created views.
 */
package feature.probabilitylab;

import feature.probabilitylab.model.ProbabilityLabModel$PositionViewMode;
import feature.probabilitylab.model.SelectedPositionsFilter;

import brokerage.PriceUtils;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;

import jclient.Position;

import veldaren.plaf.JtsTextPaneUI;

import jutils.Log;

import trader.common.ComponentFactory;

public class ProbabilityLabOptionsPanel {
    private final ProbabilityLabContext context;
    private final ProbabilityLabTab settings;
    private final PositionViewCallback modelListener;
    private final JCheckBox primaryCheckBox;
    private final JTextPane primaryPane;
    private final JCheckBox secondaryCheckBox;
    private final JTextPane secondaryPane;
    /**
     * Both action listeners are kept so dispose can remove the exact instances added in the
     * constructor.
     */
    private final ActionListener selectListener;
    private final ActionListener hideListener;
    /**
     * Created lazily by getExpiryView; it stays null until then, and dispose skips it while null.
     */
    private feature.probabilitylab.positions.PositionsView expiryView;
    private feature.probabilitylab.positions.PositionsView beforeExpiryView;
    /**
     * Set only through setSource and null until then.
     */
    private ProbabilityLabParent source;

    private ProbabilityLabContext getContext() {
        return context;
    }

    protected JCheckBox getSecondaryCheckBox() {
        return this.secondaryCheckBox;
    }

    protected JTextPane getSecondaryPane() {
        return this.secondaryPane;
    }

    protected JCheckBox getPrimaryCheckBox() {
        return this.primaryCheckBox;
    }

    protected JTextPane getPrimaryPane() {
        return this.primaryPane;
    }

    public void setSource(ProbabilityLabParent source) {
        this.source = source;
    }

    /**
     * Both checkboxes start from the saved settings. Each pane gets its HTML text, a hyperlink
     * listener, a tooltip, a UI from createPaneUI and white text.
     */
    ProbabilityLabOptionsPanel(ProbabilityLabContext context, ProbabilityLabTab tab) {
        this.modelListener = new PositionViewModeListener(this);
        this.primaryCheckBox = new JCheckBox();
        this.primaryPane = veldaren.html.HtmlPaneFactory.getInstance().createPane(trader.common.tag.TagType.PRIMARY_OPTION.getText(), new ExpiryBoxListener(this));
        this.secondaryCheckBox = new JCheckBox();
        this.secondaryPane = veldaren.html.HtmlPaneFactory.getInstance().createPane(trader.common.tag.TagType.SECONDARY_OPTION.getText(), new AltExpiryBoxListener(this));

        this.context = context;
        this.settings = tab;
        this.primaryCheckBox.setSelected(getContext().getSettings().isPrimarySelected());
        this.secondaryCheckBox.setSelected(getContext().getSettings().isSecondarySelected());
        // Checkboxes are enabled only while the positions model has a selection.
        this.primaryCheckBox.setEnabled(getContext().getPositionsModel().getSelection() != null);
        this.secondaryCheckBox.setEnabled(getContext().getPositionsModel().getSelection() != null);
        this.primaryCheckBox.setToolTipText(trader.common.tag.TagType.PRIMARY_OPTION_TOOLTIP.getText());
        this.secondaryCheckBox.setToolTipText(trader.common.tag.TagType.SECONDARY_OPTION_TOOLTIP.getText());
        // The listeners are stored in fields as they are added, so dispose can later remove the
        // same instances.
        this.primaryCheckBox.addActionListener(this.selectListener = new ExpiryToggleListener(this));
        this.secondaryCheckBox.addActionListener(this.hideListener = new AltToggleListener(this));

        this.primaryPane.addHyperlinkListener(new PrimaryHyperlinkListener(this, "#action"));
        this.primaryPane.putClientProperty("vOffset", 70);

        this.secondaryPane.addHyperlinkListener(new SecondaryHyperlinkListener(this, "#action"));
        this.secondaryPane.putClientProperty("vOffset", 60);

        // Each pane gets its own UI delegate, because createPaneUI builds a new one on every call.
        this.primaryPane.setUI(createPaneUI());
        this.primaryPane.setToolTipText(trader.common.tag.TagType.PRIMARY_OPTION_TOOLTIP.getText());
        this.primaryCheckBox.setVerticalTextPosition(SwingConstants.TOP);

        this.secondaryPane.setUI(createPaneUI());
        this.secondaryPane.setToolTipText(trader.common.tag.TagType.SECONDARY_OPTION_TOOLTIP.getText());
        this.secondaryCheckBox.setVerticalTextPosition(SwingConstants.TOP);

        this.primaryPane.setForeground(Color.white);
        this.secondaryPane.setForeground(Color.white);
    }

    /**
     * Builds a fresh filter and compares it with rule through Log.areEqual, so the result depends
     * on the filter's equality and on the current checkbox and row selections.
     */
    public boolean differsFrom(feature.probabilitylab.positions.PositionFilter rule) {
        return !Log.areEqual(this.getFilter(), rule);
    }

    /**
     * When the primary box is checked, collects the id and price of every selected PositionRow in
     * the expiry view; otherwise returns the shared NONE filter.
     */
    public feature.probabilitylab.positions.PositionFilter getFilter() {
        if (this.primaryCheckBox.isSelected()) {
            SelectedPositionsFilter rule = new SelectedPositionsFilter(this.context.getPositionsModel());

            // expiryView is read directly, so it must already have been created by getExpiryView
            // or refreshViews before a checked primary box reaches this loop.
            for (Position position : this.expiryView.getPositions()) {
                // Positions that are not PositionRow instances, or are not selected, are left out
                // of the filter.
                if (position instanceof feature.probabilitylab.positions.PositionRow && ((feature.probabilitylab.positions.PositionRow) position).isSelected()) {
                    rule.addPosition(position.getId(), ((feature.probabilitylab.positions.PositionRow) position).getData().getPrice());
                }
            }

            return rule;
        }
        else {
            return SelectedPositionsFilter.NONE;
        }
    }

    /**
     * Returns a new delegate on each call, so the two panes never share one.
     */
    protected JtsTextPaneUI createPaneUI() {
        return new PositionElementsContainer$8(this);
    }

    /**
     * Clearing each preferred size lets it be recomputed from the new font before
     * ComponentFactory.updateSize runs; a size set earlier would otherwise stay in force.
     */
    protected void applyFont(Font font) {
        this.primaryPane.setFont(font);
        this.primaryPane.setPreferredSize(null);
        this.primaryCheckBox.setFont(font);
        this.primaryCheckBox.setPreferredSize(null);
        this.secondaryPane.setFont(font);
        this.secondaryCheckBox.setFont(font);
        this.secondaryPane.setPreferredSize(null);
        this.secondaryCheckBox.setPreferredSize(null);
        ComponentFactory.updateSize(this.primaryPane);
        ComponentFactory.updateSize(this.primaryCheckBox);
        ComponentFactory.updateSize(this.secondaryPane);
        ComponentFactory.updateSize(this.secondaryCheckBox);
    }

    /**
     * Creates both views if needed, activates and refreshes them, and registers the mode listener
     * on each. Only the before-expiry view is rebuilt, and only when it is dirty.
     */
    protected void refreshViews() {
        this.getExpiryView(true).addListener(this.modelListener);
        feature.probabilitylab.positions.PositionsView view = this.getBeforeExpiryView(true);
        view.addListener(this.modelListener);
        if (view.isDirty()) {
            view.rebuild();
        }
    }

    /**
     * Passes false, so the chosen view is created and activated if missing but never refreshed
     * here.
     */
    protected feature.probabilitylab.positions.PositionsView getActiveView() {
        return this.primaryCheckBox.isSelected() ? this.getExpiryView(false) : this.getBeforeExpiryView(false);
    }

    /**
     * Lazily creates the EXPIRY_MATCH view. A new view is always activated, while an existing one
     * is activated only when activate is true, which also triggers a refresh. For example, a first
     * call with false creates and activates the view without refreshing, and a later call with
     * true activates and refreshes it.
     */
    protected feature.probabilitylab.positions.PositionsView getExpiryView(boolean activate) {
        boolean enable = activate;
        if (this.expiryView == null) {
            this.expiryView = new feature.probabilitylab.positions.PositionsView(this.getContext(), ProbabilityLabModel$PositionViewMode.EXPIRY_MATCH);
            enable = true;
        }
        if (enable) {
            this.expiryView.setActive(true);
        }
        if (activate) {
            this.expiryView.refresh();
        }
        return this.expiryView;
    }

    /**
     * Same lazy create-activate-refresh rule as getExpiryView, for the BEFORE_EXPIRY view.
     */
    protected feature.probabilitylab.positions.PositionsView getBeforeExpiryView(boolean activate) {
        boolean enable = activate;
        if (this.beforeExpiryView == null) {
            this.beforeExpiryView = new feature.probabilitylab.positions.PositionsView(this.getContext(), ProbabilityLabModel$PositionViewMode.BEFORE_EXPIRY);
            enable = true;
        }
        if (enable) {
            this.beforeExpiryView.setActive(true);
        }
        if (activate) {
            this.beforeExpiryView.refresh();
        }
        return this.beforeExpiryView;
    }

    /**
     * Removes the two checkbox action listeners and disposes only the views that were actually
     * created.
     */
    public void dispose() {
        this.primaryCheckBox.removeActionListener(this.selectListener);
        this.secondaryCheckBox.removeActionListener(this.hideListener);
        if (this.expiryView != null) {
            this.expiryView.dispose();
        }

        if (this.beforeExpiryView != null) {
            this.beforeExpiryView.dispose();
        }

    }

    /**
     * Static accessors give other classes in the package read access to the panel's private
     * fields.
     */
    static JTextPane primaryPaneOf(ProbabilityLabOptionsPanel t) {
        return t.primaryPane;
    }

    static JCheckBox primaryCheckBoxOf(ProbabilityLabOptionsPanel panel) {
        return panel.primaryCheckBox;
    }

    static ProbabilityLabContext contextOf(ProbabilityLabOptionsPanel panel) {
        return panel.getContext();
    }

    static JTextPane secondaryPaneOf(ProbabilityLabOptionsPanel panel) {
        return panel.secondaryPane;
    }

    static JCheckBox secondaryCheckBoxOf(ProbabilityLabOptionsPanel t) {
        return t.secondaryCheckBox;
    }

    static ProbabilityLabTab settingsOf(ProbabilityLabOptionsPanel t) {
        return t.settings;
    }

    static PositionViewCallback modelListenerOf(ProbabilityLabOptionsPanel pl) {
        return pl.modelListener;
    }

    static ProbabilityLabParent sourceOf(ProbabilityLabOptionsPanel panel) {
        return panel.source;
    }
}
