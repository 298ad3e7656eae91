/*
 * Shows one journal note as an opaque panel with a border layout and the note background. It keeps
 * the note, its owning list and a position index. A NoteClickListener handles its clicks and
 * reaches the list, index and logger through the static accessors.
 */
package feature.journal.ui;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import veldaren.plaf.ThemeColors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import feature.journal.shared.messages.ShortNote;

public class JournalTabs extends JPanel {

    private static final Logger LOG = LogManager.getLogger(JournalTabs.class);

    private ShortNote message;
    private final JLabel label = new JLabel();

    private JournalEntryList list;
    private final int index;

    
    /**
     * Returns null for tabs made with the list-only constructor.
     */
    public ShortNote getMessage() {
        return message;
    }

    public JournalTabs(ShortNote message, JournalEntryList list) {
        this.message = message;
        this.list = list;
        // The index is the model size minus one, read before the caller adds this tab. For
        // example, a tab built by addSampleEntry on an empty model gets -1 and then sits at
        // position 0.
        index = this.list.getEntries().getSize() - 1;
        addListeners();
        configure();

    }

    public JournalTabs(JournalEntryList list) {
        this.list = list;
        index = this.list.getEntries().getSize() - 1;
        addListeners();
        configure();
    }

    private void addListeners() {
        addMouseListener(new NoteClickListener(this));
    }

    private void configure() {
        setOpaque(true);
        setLayout(new BorderLayout());
        setBackground(ThemeColors.get("MosaicUIColors.shortNote.background"));
        setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));

    }

    public void applyFont(Font font) {
        // Only the label receives the font; the panel's own font is left as it was.
        label.setFont(font);
    }

    static Logger getLogger() {
        return LOG;
    }

    static JournalEntryList getList(JournalTabs _instance) {
        return _instance.list;
    }

    static int getIndex(JournalTabs _instance) {
        return _instance.index;
    }

}
