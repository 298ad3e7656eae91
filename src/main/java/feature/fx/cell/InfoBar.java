/*
 * Shows a row of label pairs taken from a cell state's text, coloured by a colour model, beneath
 * an order cell. setModel moves the shared listener from the old state and colour model to the new
 * ones and forces a rebuild. refreshAppearance clears the bar and rebuilds its labels from the
 * text, and skips the rebuild when the text has not changed. The last text and the chosen font
 * persist between rebuilds because every rebuild creates fresh labels.
 */
package feature.fx.cell;

import java.awt.Component;
import java.awt.Font;
import java.util.StringTokenizer;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;

import jutils.Log;

import trader.common.ComponentFactory;

class InfoBar extends BaseCell {
    private AbstractCellState state;
    private ColorModel colorModel;
    /**
     * One listener object is registered on both the state and the colour model, so it must be
     * removed from both before either is replaced.
     */
    private final InfoBarRefresher callback;
    /**
     * Text used for the most recent rebuild; null forces the next full refresh to rebuild.
     */
    private Object lastText;
    /**
     * Remembered so labels created by later rebuilds get the same font; null leaves the
     * look-and-feel default.
     */
    private Font font;

    InfoBar(final OrderCell container) {
        super(container);
        this.state = AbstractCellState.NONE;
        this.colorModel = ColorModel.DEFAULT;
        // Built once and reused, so setModel and dispose can detach exactly the instance they
        // attached.
        this.callback = new InfoBarRefresher(this, null);
        this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        this.setOpaque(false);
        this.initialize();
    }

    @Override
    protected Component[] getChildComponents() {
        return this.getComponents();
    }

    @Override
    public RightClick getPopupType() {
        return RightClick.FINANCIAL_POPUP;
    }

    void setModel(final QuoteData model) {
        // Detaches from the old models before the swap, so they no longer reach this bar.
        this.state.removeListener(this.callback);
        this.colorModel.removeListener(this.callback);
        this.state = model.getInfoState();
        this.colorModel = model.getColorModel();
        this.state.addListener(this.callback);
        this.colorModel.addListener(this.callback);
        // Clearing the cache makes the refresh below rebuild even when the new text equals the
        // old.
        this.lastText = null;
        this.refresh(true);
    }

    void setLabelFont(final Font font) {
        // Applies the font to the labels already shown; the stored value covers labels built
        // later.
        feature.configure.panels.generic.FontApplier.apply(font, this);
        this.font = font;
    }

    @Override
    protected void refreshAppearance(final boolean b) {
        final int[] guard = OrderCell.getGuard();
        if (!b) {
            return;
        }
        if (guard != null) {
            // With the guard present, an unchanged text leaves the existing labels in place.
            if (this.lastText != null && this.lastText.equals(this.state.getText())) {
                return;
            }
            this.lastText = this.state.getText();
        }
        this.removeAll();
        // Tokens are split on spaces, and each is read as text before the first "[" plus the text
        // between it and the final character, so "Bid[1.2345]" gives "Bid" and "1.2345".
        final StringTokenizer st = new StringTokenizer(this.state.getText(), " ");
        this.add(Box.createHorizontalGlue());
        while (st.hasMoreTokens()) {
            final String token = st.nextToken();
            final int indexOf = token.indexOf("[");
            final String desc = token.substring(0, indexOf);
            final String label = token.substring(indexOf + 1, token.length() - 1);
            final JLabel descLabel = new JLabel(desc);
            final JLabel valLabel = new JLabel(label);
            descLabel.setForeground(this.colorModel.getTextColor());
            valLabel.setForeground(this.colorModel.getTextColor());
            valLabel.setOpaque(false);
            descLabel.setOpaque(false);
            this.add(ComponentFactory.createSpacer());
            this.add(descLabel);
            this.add(ComponentFactory.createSpacer());
            this.add(valLabel);
            this.add(ComponentFactory.createSpacer());
            if (guard != null) {
                if (this.font != null) {
                    descLabel.setFont(this.font);
                    valLabel.setFont(this.font);
                }
            } else {
                // Without the guard, only the first token is shown, and only its value label gets
                // the stored font.
                valLabel.setFont(this.font);
                break;
            }
        }
        this.add(Box.createHorizontalGlue());
        // Visibility follows Log.hasText on the current text.
        this.setVisible(Log.hasText(this.state.getText()));
        this.updateUI();
    }

    public void dispose() {
        this.state.removeListener(this.callback);
        this.colorModel.removeListener(this.callback);
    }

    /**
     * Package-level access to private fields; the setters return the value they assigned.
     */
    static ColorModel colorModelOf(final InfoBar infoBar) {
        return infoBar.colorModel;
    }

    static ColorModel setColorModelOf(final InfoBar infoBar, final ColorModel colorModel) {
        infoBar.colorModel = colorModel;
        return colorModel;
    }

    static Object setLastTextOf(final InfoBar infoBar, final Object lastText) {
        infoBar.lastText = lastText;
        return lastText;
    }
}
