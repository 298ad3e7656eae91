package trader.order.message;

import norrivio.Attribute;

import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import jtoolbar.SectionToolbarButton;

import veldaren.plaf.LookAndFeelSettings;
import veldaren.wintab.WintabColorSchemaStyle;

import jutils.ColorPalette;
import jutils.Log;

import trader.common.IconCatalog;
import trader.common.ComponentFactory;
import trader.common.tag.TagType;

/**
 * A MessageRow represents a dynamic line of styled text associated with
 * a message.
 */
@SuppressWarnings("serial")
class MessageRow extends JPanel {

    private final Message message;
    private final JTextArea textArea;
    private final JLabel iconLabel;
    /* package */final MessageListPanel owner;

    /**
     * @return the source message
     */
    public Message getMessage() {
        return message;
    }

    /**
     * Constructs a row for rendering the specified message.
     *
     * @param owner the panel holding this row
     * @param message the source message
     */
    public MessageRow(MessageListPanel owner, Message message) {
        this.owner = owner;
        this.message = message;
        // Starts at one row of 25 columns and grows by word wrap.
        textArea = new javax.swing.JTextArea(this.message.getText(), 1, 25);
        textArea.setLineWrap(true);
        textArea.setWrapStyleWord(true);
        textArea.setHighlighter(null);
        textArea.setEditable(false);
        textArea.setBorder(null);
        // The tooltip is set only when there are details; they are wrapped at 80 characters with
        // line breaks and rendered as HTML.
        if (Log.isNotEmpty(this.message.getDetails())) {
            textArea.setToolTipText(Log.toHtml(Log.wrap(
                    this.message.getDetails(), "<br>", 80)));
        }
        Color bg = chooseBackground();
        super.setBackground(bg);
        // The text area is transparent so the gradient painted by the row shows through.
        textArea.setOpaque(false);
        textArea.setBackground(bg);
        iconLabel = new JLabel();
        if (MessageListPanel.getColorStyle(owner) ==
                            WintabColorSchemaStyle.POPUP) {
            textArea.setForeground(Color.BLACK);
        }
        // Types other than 2 and 0 get no icon.
        switch (this.message.getType()) {
            case 2:
                iconLabel.setIcon(IconCatalog.STATUS_ICON.getIcon());
                break;
            case 0:
                iconLabel.setIcon(IconCatalog.ERROR_ICON.getIcon());
        }
        setAlignmentX(LEFT_ALIGNMENT);
        setOpaque(false);
        setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
        add(javax.swing.Box.createHorizontalStrut(2));
        add(iconLabel);
        add(ComponentFactory.createGap());
        add(textArea);
        add(ComponentFactory.createGap());
        // The action button appears only for messages with an action, and its tooltip depends on
        // the type.
        if (message.hasAction()) {
            SectionToolbarButton result = MessageListPanel.getHandler(owner).createToolbarItem();
            add(result);
            switch (this.message.getType()) {
                case 2:
                    String criteria;
                    // A null or empty attribute array falls back to the any-attribute text. Names
                    // are sorted so the tooltip does not depend on array order.
                    if ((message.getAttributes() != null) &&
                            (message.getAttributes().length > 0)) {
                        List<String> items = new ArrayList<String>(
                                message.getAttributes().length);
                        for (Attribute attrib : message.getAttributes()) {
                            items.add(attrib.getType().getName());
                        }
                        Collections.sort(items);
                        criteria = Log.join(items);
                    } else {
                        criteria = TagType.ANY_ATTRIBUTE.text().toLowerCase();
                    }
                    result.getButton().setToolTipText(TagType.ATTRIBUTES_TOOLTIP.format(new String[]
                                {criteria}));
                    break;
                case 0:
                    result.getButton().setToolTipText(TagType.ACTION_TOOLTIP.text());
            }
        }
    }

    /**
     * Updates the internal graphics to properly reflect the font style of the specified
     * value.
     *
     * @param font the new font used by the message
     */
    @Override
    public void setFont(Font font) {
        super.setFont(font);
        // JPanel's constructor can call setFont before textArea is assigned, hence the null check.
        if ((textArea != null) && (font != null))
            textArea.setFont(ComponentFactory.deriveFont(font, -2));
    }

    /**
     * Chooses a background color to consider when rendering this panel.
     *
     * @return the color to use
     */
    private final Color chooseBackground() {
        return MessageListPanel.getColorStyle(owner) == WintabColorSchemaStyle.POPUP
                ? ColorPalette.POPUP_BACKGROUND
                : LookAndFeelSettings.current().getPanelBackground();
    }

    /**
     * Obtains the color to use in tinting this panel.
     *
     * @return the color to use in the tint
     */
    private Color chooseAccentColor() {
        switch (this.message.getType()) {
            case 2:
                return LookAndFeelSettings.colors().getStatusColor();
            case 0:
                return LookAndFeelSettings.colors().getErrorColor();
        }
        // For other types the accent equals the background, so the gradient is flat.
        return chooseBackground();
    }

    /**
     * Updates the graphical contents of this message row by
     * repainting a background gradient and then calling the
     * parent's paint methods.
     *
     * @param g the graphics context to use in rendering this row
     */
    @Override
    public void paint(Graphics g) {
        Rectangle bounds = getVisibleRect();
        // The accent is reached at 1.5 times the visible width, so for a width of 200 it lies at x
        // = 300 and the right edge shows a two-thirds blend.
        GradientPaint paint = new GradientPaint(
                0, 0, chooseBackground(),
                (int) (bounds.width * 1.5), 0, chooseAccentColor(),
                false);
        Graphics2D gfx = (Graphics2D) g;
        gfx.setPaint(paint);
        // Fills before super.paint so the icon and text draw over the gradient.
        gfx.fillRect(bounds.x, bounds.y, bounds.width, bounds.height);
        super.paint(g);
    }
}
