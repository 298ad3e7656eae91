/*
 * Builds one card in the layout browser: a title area that reads "Loading..." until setTitleIcon
 * supplies a thumbnail, the layout name, a description cut to three wrapped lines, and a row with
 * two action buttons. The constructor creates the components first and then calls styleComponents
 * and layoutComponents, so every field is set before it is styled or placed. It ends with a
 * tooltip that depends on whether the layout is local and opened. For a local layout that is
 * closed, a cross button is added beside the name and wired to the caller's listener.
 */
package feature.layoutlib;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

import ji18n.Language;

import veldaren.LinkButton;
import veldaren.plaf.RoundedBorder;

import jutils.Log;

import scanner.sidecar.vehicle.CrossButton;

import trader.action.TraderAction;

public class LayoutCard extends JPanel
{
    private static final int PADDING = 5;
    private static final int WRAP_WIDTH = 32;

    public LayoutEntry getLayoutEntry()
    {
        return layout;
    }

    private final LayoutEntry layout;

    private final JLabel titleLabel = new JLabel();
    private final JLabel nameLabel;
    private final JButton actionButton;
    private final JLabel infoLabel;
    private final LinkButton leftButton;
    private final LinkButton rightButton;

    private static final Color MID_GRAY = new Color(125, 125, 125);
    private static final Color DARK_GRAY = new Color(80, 80, 80);
    private static final Color DARKER_GRAY = new Color(70, 70, 70);

    public LayoutCard(LayoutEntry aRow, TraderAction aL, TraderAction aR, ActionListener aListener) {
        super(new GridBagLayout());

        LayoutButton tempLeftButton = new LayoutButton(aL, null);
        this.leftButton = tempLeftButton;
        // The one-pixel dark side line is wrapped around the button's existing border rather than
        // replacing it, so the button keeps its own border.
        tempLeftButton.setBorder(BorderFactory.createCompoundBorder(
                new veldaren.border.SideBorder(DARK_GRAY, 1, false, true, false, false),
                tempLeftButton.getBorder()));
        tempLeftButton.setTextAlignment(SwingConstants.RIGHT);

        this.rightButton = new LayoutButton(aR, null);
        // Only a right action whose key matches LAYOUT_DETAILS gets the detail tooltip built from
        // this row.
        if (trader.common.tag.Tag.LAYOUT_DETAILS.getKey().equals(aR.getKey())) {
            rightButton.setToolTipText(LayoutDetailPanel.createTooltipText(aRow));
        }
        rightButton.setTextAlignment(SwingConstants.LEFT);
        this.layout = aRow;
        this.nameLabel = new JLabel(layout.getName());
        this.actionButton = new CrossButton();
        this.actionButton.addActionListener(aListener);

        this.nameLabel.setBorder(BorderFactory.createEmptyBorder(0, PADDING, 0, 0));

        String desc = layout.getDescription().replace("<br>", " ");

        // Lines are wrapped at 32 characters with "<br>" as the line break, so each "<br>" match
        // below marks the end of one display line.
        String wrappedHtml = wrapText(layout.getDescription(), WRAP_WIDTH);
        int breakPos = -1;
        int prevBreakPos = -1;
        int remainingLines = 3;

        // Cut the wrapped description at its third line break
        Matcher matcher = Pattern.compile("<br>", Pattern.MULTILINE).matcher(wrappedHtml);
        // remainingLines counts down over the breaks; prevBreakPos keeps the start of the break
        // before the one where counting stops.
        while (matcher.find()) {
            remainingLines--;
            if (remainingLines == 0) {
                breakPos = matcher.start();
                break;
            }
            prevBreakPos = matcher.start();
        }
        // With fewer than three breaks, breakPos stays -1 and becomes -2 here, so the text is left
        // uncut. Example: "<html>aaa<br>bbb<br>ccc<br>ddd</html>" has its third break at 23,
        // giving 22. The substring then ends at "cc" and "...</html>" is appended, so one
        // character gives way to the ellipsis.
        breakPos--;
        if (breakPos > 0) {
            // If the third line runs more than WRAP_WIDTH characters past the previous break's
            // start, breakPos is pulled back to that limit. Example: prevBreakPos 40 and breakPos
            // 80 give an overflow of 8, so breakPos becomes 72.
            int overflow = breakPos - prevBreakPos - WRAP_WIDTH;
            if (overflow > 0) {
                breakPos -= overflow;
            }
            wrappedHtml = wrappedHtml.substring(0, breakPos);
            wrappedHtml = wrappedHtml + "...</html>";
        }

        infoLabel = new JLabel(wrappedHtml);
        infoLabel.setBorder(BorderFactory.createEmptyBorder(0, PADDING, 10, 0));
        // The tooltip carries the full wrapped description, so the text cut from the label can
        // still be read.
        infoLabel.setToolTipText(wrapText(layout.getDescription(), WRAP_WIDTH));

        setBackground(LayoutBrowser.CARD_BACKGROUND);

        styleComponents();
        layoutComponents();

        // A local layout that is closed returns early with the deletable tooltip. In every other
        // case, a disabled right action is what marks the layout as already opened.
        boolean enableClick = layout.isLocal();
        if (enableClick) {
            enableClick = layout.isOpened();
            if (!enableClick) {
                setToolTipText("This Layout is closed and can be deleted");
                return;
            }
            enableClick = aR.isEnabled();
        } else {
            enableClick = aR.isEnabled();
        }

        if (!enableClick) {
            setToolTipText("This Layout is already opened");
        }
    }

    /**
     * Any width of zero or less falls back to WRAP_WIDTH. The wrapped words are enclosed in html
     * tags so a JLabel renders the "<br>" breaks.
     */
    static final String wrapText(String text, int width) {
        if (width <= 0) {
            width = WRAP_WIDTH;
        }

        return "<html>" + Log.wrapWords(text, " ", "<br>", width) + "</html>";
    }

    @Override
    public Dimension getMaximumSize() {
        // Capping the maximum at the preferred size stops a container that honours maximum sizes
        // from stretching the card.
        return super.getPreferredSize();
    }

    private void styleComponents() {
        Dimension iconSize = LayoutBrowser.THUMBNAIL_SIZE;
        titleLabel.setText(Language.translate("Loading") + "...");
        titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
        // Minimum, preferred and maximum are all set to the thumbnail size, so the title area
        // keeps that size whether it holds the loading text or the icon.
        titleLabel.setMinimumSize(iconSize);
        titleLabel.setPreferredSize(iconSize);
        titleLabel.setMaximumSize(iconSize);
        titleLabel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

        Font baseFont = LayoutBrowser.getCardFont();
        // The name is bold and one point larger than the base card font, and the description one
        // point smaller. Example: a 12 pt base gives 13 pt bold and 11 pt.
        Font m9Font   = baseFont.deriveFont(Font.BOLD, (float)(baseFont.getSize() + 1));
        Font m10Font  = baseFont.deriveFont((float)(baseFont.getSize() - 1));

        nameLabel.setFont(m9Font);
        infoLabel.setFont(m10Font);
        rightButton.setFont(baseFont);
        leftButton.setFont(baseFont);

        nameLabel.setForeground(Color.WHITE);
        infoLabel.setForeground(Color.WHITE);

        rightButton.setActionCommand(layout.getActionCommand());

        // The left button gets the layout's action command and hint tooltip only when the layout
        // has a non-blank id.
        if (!Log.isBlank(layout.getId())) {
            leftButton.setActionCommand(layout.getActionCommand());
            leftButton.setToolTipText(trader.common.tag.Tag.LAYOUT_HINT.getTooltip());
        }

        setBorder(new RoundedBorder(Color.GRAY.darker(), Color.GRAY, 12, 1.0f));
    }

    private void layoutComponents() {
        // gap and extra make side insets of 6 on every row. Only the title has a larger top inset
        // of 8, and the button row has none.
        int gap = 4;
        int extra = 2;

        GridBagConstraints tc = new GridBagConstraints();
        tc.gridwidth = GridBagConstraints.REMAINDER;
        tc.weightx   = 1.0;
        tc.anchor    = GridBagConstraints.CENTER;
        tc.insets    = new Insets(gap + 4, gap + extra, gap, gap + extra);
        add(titleLabel, tc);

        GridBagConstraints nc = new GridBagConstraints();
        nc.gridwidth = GridBagConstraints.REMAINDER;
        nc.weightx   = 1.0;
        nc.anchor    = GridBagConstraints.WEST;
        nc.insets    = new Insets(gap, gap + extra, gap, gap + extra);
        add(createNameRow(), nc);

        GridBagConstraints ic = new GridBagConstraints();
        ic.gridwidth = GridBagConstraints.REMAINDER;
        ic.weightx   = 1.0;
        // The description row is the only one with vertical weight, so it takes any spare height
        // while staying anchored to the top.
        ic.weighty   = 1.0;
        ic.anchor    = GridBagConstraints.NORTH;
        ic.fill      = GridBagConstraints.HORIZONTAL;
        ic.insets    = new Insets(gap, gap + extra, gap, gap + extra);
        add(infoLabel, ic);

        GridBagConstraints bc = new GridBagConstraints();
        bc.gridwidth  = GridBagConstraints.REMAINDER;
        bc.gridheight = GridBagConstraints.REMAINDER;
        bc.weightx    = 1.0;
        bc.fill       = GridBagConstraints.HORIZONTAL;
        bc.insets     = new Insets(0, gap + extra, gap, gap + extra);
        add(createButtonPanel(), bc);
    }

    private JComponent createNameRow() {
        // Only a local layout that is not opened gets the cross button next to its name; otherwise
        // the bare label is returned.
        if (layout.isLocal() && !layout.isOpened()) {
            JPanel row = new JPanel(new BorderLayout(PADDING, 0));
            row.setOpaque(false);
            row.add(nameLabel, BorderLayout.WEST);
            row.add(actionButton, BorderLayout.EAST);
            return row;
        }
        return nameLabel;
    }

    private JPanel createButtonPanel() {
        JPanel p = new JPanel();
        p.setOpaque(false);
        // The default GridLayout puts the two buttons in one row, each with half the width.
        p.setLayout(new GridLayout());
        p.add(leftButton);
        p.add(rightButton);
        p.setBorder(BorderFactory.createEmptyBorder(PADDING, PADDING, PADDING, PADDING));
        p.setBackground(LayoutBrowser.CARD_BACKGROUND);
        return p;
    }

    /**
     * Clearing the text first leaves only the thumbnail in place of the loading message.
     */
    public void setTitleIcon(ImageIcon icon) {
        titleLabel.setText("");
        titleLabel.setIcon(icon);
    }

    static Color getMidGray() {
        return MID_GRAY;
    }
}
