package trader.permticket.interactivebidask;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingConstants;
import javax.swing.text.Document;

import jclient.MarketView;
import jclient.QuoteRow;
import jclient.record.MarketQuote;

import jmarketrules.PriceRules;

import jtable.basic.TableContext;

import jutils.UiConstants;
import jutils.Utils;

/**
 * The popup that follows a press on the price ruler: the ruler price under the mouse in a price
 * field, with the midpoint beside it. It opens under the point where the ruler was pressed and is
 * updated in place while the ruler stays pressed.
 */
class RulerPriceWandPopup {

    private static final int OFFSET = 12;

    private final JTextField priceField = new JTextField(8);
    private final JLabel midLabel = new JLabel();
    private final JPanel content = new JPanel(new BorderLayout(4, 0));
    private Popup popup;
    private Point location;
    private boolean destroyed;

    RulerPriceWandPopup() {
        priceField.setHorizontalAlignment(SwingConstants.RIGHT);
        priceField.setEditable(false);
        midLabel.setHorizontalAlignment(SwingConstants.CENTER);
        content.setBackground(UiConstants.RULER_HIGHLIGHT);
        content.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
        content.add(priceField, BorderLayout.CENTER);
        content.add(midLabel, BorderLayout.EAST);
    }

    /** The document the price field holds its text in (a price document). */
    void setDocument(Document document) {
        priceField.setDocument(document);
    }

    /**
     * Shows the ruler price (and the midpoint) under the point of the press; an open popup at the
     * same point only takes the new texts.
     */
    void showMe(TableContext model, MarketView marketView, PriceRules rules, QuoteRow row, MarketQuote quote, double rulerPrice,
            String rulerPriceText, double midPrice, String midPriceText, MouseEvent pressEvent, Font font) {
        if (destroyed || pressEvent == null || !Utils.isValid(rulerPrice)) {
            return;
        }
        Component owner = pressEvent.getComponent();
        if (owner == null || !owner.isShowing()) {
            return;
        }
        priceField.setText(Utils.isNotEmpty(rulerPriceText) ? rulerPriceText : rules.formatPrice(rulerPrice));
        midLabel.setText(Utils.isNotEmpty(midPriceText) ? "(" + midPriceText + ")" : "");
        if (font != null) {
            priceField.setFont(font);
            midLabel.setFont(font);
        }
        Point screen = pressEvent.getLocationOnScreen();
        Point at = new Point(screen.x - content.getPreferredSize().width / 2, screen.y + OFFSET);
        if (popup != null && at.equals(location)) {
            content.revalidate();
            content.repaint();
            return;
        }
        closeAllPopups();
        location = at;
        popup = PopupFactory.getSharedInstance().getPopup(owner, content, at.x, at.y);
        popup.show();
    }

    void closeAllPopups() {
        if (popup != null) {
            popup.hide();
            popup = null;
        }
        location = null;
    }

    void destroy() {
        closeAllPopups();
        destroyed = true;
    }
}
