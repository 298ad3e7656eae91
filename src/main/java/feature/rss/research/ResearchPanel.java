package feature.rss.research;

import feature.rss.CopyrightInfo;
import feature.rss.newswire.NewswireSource;

import java.awt.FlowLayout;
import java.util.Collection;

import javax.swing.JLabel;
import javax.swing.JPanel;

import veldaren.wintab.WintabColorSchemaStyle;

/**
 * The footer of a research view: one label a source, naming who holds the research, with the
 * copyright notice as its tooltip (or as its text, for DETAILED).
 */
public class ResearchPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    /**
     * @param rightAligned the labels sit at the right end, as in a footer
     */
    public ResearchPanel(Collection<NewswireSource> sources, ResearchType type, boolean rightAligned,
            WintabColorSchemaStyle style) {
        super(new FlowLayout(rightAligned ? FlowLayout.RIGHT : FlowLayout.LEFT, 4, 2));
        setOpaque(style.background().getAlpha() != 0);
        setBackground(style.background());
        for (NewswireSource source : sources) {
            final CopyrightInfo copyright = source.copyright();
            String holder = copyright.holder();
            if (holder == null || holder.length() == 0) {
                holder = source.sourceCode();
            }
            final JLabel label = new JLabel(type == ResearchType.DETAILED && copyright.text() != null
                    ? copyright.text() : holder);
            label.setToolTipText(copyright.text());
            label.setForeground(style.foreground());
            add(label);
        }
    }
}
