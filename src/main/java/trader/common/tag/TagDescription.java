package trader.common.tag;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.border.Border;

import ji18n.Language;
import twslaunch.trader.common.tag.ErrorValue;
import twslaunch.trader.common.tag.TagArgument;
import twslaunch.trader.common.tag.TagKey;
import veldaren.plaf.BorderType;

/**
 * A localizable text, named by its key. The text is looked up in the language tables each time it
 * is asked for, so that a change of language shows at once.
 */
public class TagDescription
        implements TagKey, TagArgument, ErrorValue, twslaunch.trader.common.tag.Tag {

    /** The client property under which an attached component holds its tag. */
    public static final String TAG_PROPERTY = "trader.tag";
    /** The client property under which an attached component holds the id of its group. */
    public static final String GROUP_PROPERTY = "trader.tag.group";

    private final String key;

    public TagDescription(String key) {
        this.key = key;
    }

    /** The key of this tag in the language tables. */
    public String getKey() {
        return key;
    }

    public String key() {
        return key;
    }

    public String id() {
        return key;
    }

    public String getId() {
        return key;
    }

    /** The key, as the settings actions name the tag they open. */
    public String getTag() {
        return key;
    }

    public String createKey() {
        return key;
    }

    /** The localized text of this tag. */
    public String getText() {
        return Language.get(key);
    }

    public String text() {
        return getText();
    }

    public String getLabel() {
        return getText();
    }

    public String label() {
        return getText();
    }

    public String getName() {
        return getText();
    }

    public String getTagName() {
        return getText();
    }

    public String getDisplayName() {
        return getText();
    }

    public String displayName() {
        return getText();
    }

    public String getDisplayText() {
        return getText();
    }

    public String getLocalizedText() {
        return getText();
    }

    public String getTitle() {
        return getText();
    }

    public String title() {
        return getText();
    }

    public String getHeaderText() {
        return getText();
    }

    public String caption() {
        return getText();
    }

    public String getShortText() {
        return getText();
    }

    public String getMessage() {
        return getText();
    }

    public String getValue() {
        return getText();
    }

    public String value() {
        return getText();
    }

    public String displayValue() {
        return getText();
    }

    public String getTagValue() {
        return getText();
    }

    public String get() {
        return getText();
    }

    public String a() {
        return getText();
    }

    public String b() {
        return getText();
    }

    /** The long description of this tag, or its text where it has none. */
    public String getDescription() {
        return Language.getDescription(key);
    }

    public String description() {
        return Language.getDescription(key);
    }

    public String getTooltip() {
        return Language.getDescription(key);
    }

    /** The text with any html markup taken out. */
    public String plainText() {
        return getText().replaceAll("<[^>]*>", "");
    }

    /**
     * The text with each {n} replaced by the n-th argument. A text without places for the
     * arguments gets them after a colon, separated by commas ("Status: Normal Status").
     */
    public String format(String... args) {
        return fill(getText(), args);
    }

    /** The text with the texts of the given tags filled in. */
    public String format(TagKey[] tags) {
        return format(texts(tags));
    }

    public String format(TagArgument[] arguments) {
        return format(texts(arguments));
    }

    public String format(twslaunch.trader.common.tag.Tag[] tags) {
        return format(texts(tags));
    }

    public String formatWith(ErrorValue[] values) {
        return format(texts(values));
    }

    private static String[] texts(Object[] items) {
        String[] texts = new String[items.length];
        for (int i = 0; i < items.length; i++) {
            Object item = items[i];
            texts[i] = item == null ? "" : item instanceof TagKey ? ((TagKey) item).getText()
                    : item instanceof TagArgument ? ((TagArgument) item).getText()
                    : item instanceof ErrorValue ? ((ErrorValue) item).getText()
                    : item instanceof twslaunch.trader.common.tag.Tag ? ((twslaunch.trader.common.tag.Tag) item).getText()
                    : String.valueOf(item);
        }
        return texts;
    }

    public String formatText(String[] args) {
        return format(args);
    }

    public String getText(String[] args) {
        return format(args);
    }

    public String formatWith(String arg) {
        return format(arg);
    }

    /** The text followed by the suffix, or the text with the argument filled in where it has a place for it. */
    public String text(String arg) {
        return getText().contains("{0}") ? format(arg) : getText() + arg;
    }

    public String textWith(String suffix) {
        return text(suffix);
    }

    public String getTextWith(String suffix) {
        return text(suffix);
    }

    public String getTextWithSuffix(String suffix) {
        return getText() + suffix;
    }

    public String textWithSuffix(String suffix) {
        return getText() + suffix;
    }

    public String withSuffix(String suffix) {
        return getText() + suffix;
    }

    public String getLabel(String suffix) {
        return getText() + suffix;
    }

    static String fill(String text, String... args) {
        if (args == null || args.length == 0) {
            return text;
        }
        String result = text;
        boolean placed = false;
        for (int i = 0; i < args.length; i++) {
            String place = "{" + i + "}";
            if (result.contains(place)) {
                result = result.replace(place, String.valueOf(args[i]));
                placed = true;
            }
        }
        if (!placed) {
            result = result + ": " + String.join(", ", args);
        }
        return result;
    }

    public TagLabel createLabel() {
        return new TagLabel(this);
    }

    public TagLabel createTag() {
        return new TagLabel(this);
    }

    public TagValue create() {
        return new TagValue(this);
    }

    public JCheckBox createCheckBox() {
        return new TagCheckBox(this);
    }

    public JRadioButton createRadioButton() {
        return new TagRadioButton(this);
    }

    public JRadioButton createRadio() {
        return new TagRadioButton(this);
    }

    public JButton createButton() {
        return new TagButton(this);
    }

    /** A titled border that shows this tag's text. */
    public Border createBorder() {
        return BorderFactory.createTitledBorder(getText());
    }

    /** A titled border of the given kind that shows this tag's text. */
    public Border createTitledBorder(BorderType type) {
        return type == BorderType.TITLE_ONLY
                ? BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(), getText())
                : BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), getText());
    }

    public Border getBorder() {
        return createBorder();
    }

    public Border border() {
        return createBorder();
    }

    /** A small label that shows this tag's text as help next to the component it explains. */
    public JComponent helpComponent() {
        JLabel label = new JLabel(getText());
        label.setFont(label.getFont().deriveFont(label.getFont().getSize2D() - 1f));
        label.setEnabled(false);
        return label;
    }

    /**
     * Ties the component to this tag, so that a search for the tag finds it; the id names the
     * group of settings that shows it.
     */
    public void attach(Component component, String id) {
        if (component instanceof JComponent) {
            ((JComponent) component).putClientProperty(TAG_PROPERTY, this);
            ((JComponent) component).putClientProperty(GROUP_PROPERTY, id);
        }
        if (component.getName() == null) {
            component.setName(key);
        }
    }

    /** Shows this tag's text in a message box over the given component. */
    public void showMessage(Component parent) {
        JOptionPane.showMessageDialog(parent, getText());
    }

    /** The text of the tag, as it is shown wherever the tag itself is shown. */
    @Override
    public String toString() {
        return getText();
    }
}
