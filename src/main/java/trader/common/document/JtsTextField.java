package trader.common.document;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.AbstractButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.Document;

/**
 * The text field of the trading screens. The factories give it a document that takes only the
 * characters its values may hold; the field can select its whole text when it gets the focus, and
 * can show a grey watermark at its right edge.
 */
public class JtsTextField extends JTextField {

    private String watermark;
    private int watermarkGap;

    public JtsTextField() {
    }

    public JtsTextField(int columns) {
        super(columns);
    }

    public JtsTextField(Document document) {
        super(document, null, 0);
    }

    public JtsTextField(Document document, int columns, boolean selectOnFocus) {
        super(document, null, columns);
        if (selectOnFocus) {
            addFocusListener(new FocusAdapter() {
                @Override
                public void focusGained(FocusEvent e) {
                    SwingUtilities.invokeLater(JtsTextField.this::selectAll);
                }
            });
        }
    }

    /** A field for whole numbers. */
    public static JtsTextField createInt(int columns, boolean selectOnFocus) {
        JtsTextField field = new JtsTextField(new NumberDocument(false), columns, selectOnFocus);
        field.setHorizontalAlignment(RIGHT);
        return field;
    }

    /** A field for decimal numbers. */
    public static JtsTextField createDouble(int columns, boolean selectOnFocus) {
        JtsTextField field = new JtsTextField(new NumberDocument(true), columns, selectOnFocus);
        field.setHorizontalAlignment(RIGHT);
        return field;
    }

    /** A field for prices, which may be negative. */
    public static JtsTextField createPriceField(int columns, boolean selectOnFocus) {
        return createDouble(columns, selectOnFocus);
    }

    /** A field for letters and digits. */
    public static JtsTextField createAlphaNumeric(int columns, boolean selectOnFocus) {
        return new JtsTextField(DocumentFactory.createAlphaNumeric(0), columns, selectOnFocus);
    }

    /** A field that takes at most maxLength characters. */
    public static JtsTextField createRestrictedFixField(int maxLength, int columns, boolean selectOnFocus) {
        return new JtsTextField(DocumentFactory.create(maxLength, false), columns, selectOnFocus);
    }

    public static JtsTextField createFixFieldByColumns(int columns) {
        return new JtsTextField(columns);
    }

    /** A field that shows the hint while it is empty. */
    public static JtsTextField createHintFixFieldByColumns(int columns, String hint) {
        JtsTextField field = new JtsTextField(columns);
        field.watermarkSuffix(hint, 2);
        return field;
    }

    /**
     * Whether the focus went from the field to a button: a check on leaving the field then leaves
     * the decision to the button (a Cancel must not be held up by an error in the field).
     */
    public static boolean processTextFieldFocusLostToButton(Object owner, FocusEvent event) {
        return event != null && event.getOppositeComponent() instanceof AbstractButton;
    }

    /** Shows the text in grey at the right edge, the given gap from it. */
    public void watermarkSuffix(String text, int gap) {
        this.watermark = text;
        this.watermarkGap = gap;
        repaint();
    }

    public void watermark(String text, int gap) {
        watermarkSuffix(text, gap);
    }

    /** Sets the horizontal alignment (a SwingConstants value). */
    public void alignment(int alignment) {
        setHorizontalAlignment(alignment);
    }

    public void setText(int value) {
        setText(String.valueOf(value));
    }

    public boolean isEmtpy() {
        return getText().trim().isEmpty();
    }

    /** The whole number in the field, 0 when it is empty or holds none. */
    public int getInt() {
        try {
            return Integer.parseInt(getText().trim());
        } catch (NumberFormatException e) {
            return (int) getDouble0();
        }
    }

    /** The number in the field, 0 when it is empty or holds none. */
    public double getDouble0() {
        try {
            return Double.parseDouble(getText().trim().replace(",", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The number in the field; text that holds none, or no text, throws NumberFormatException. */
    public double getDouble2() {
        return Double.parseDouble(getText().trim().replace(",", ""));
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (watermark != null && !watermark.isEmpty()) {
            g.setColor(Color.GRAY);
            g.setFont(getFont());
            int w = g.getFontMetrics().stringWidth(watermark);
            int x = getWidth() - getInsets().right - watermarkGap - w;
            if (isEmtpy() || g.getFontMetrics().stringWidth(getText()) + getInsets().left < x) {
                g.drawString(watermark, x, getBaseline(getWidth(), getHeight()));
            }
        }
    }
}
