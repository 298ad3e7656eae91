package feature.messages;

import java.awt.Component;
import java.awt.Window;

import javax.swing.SwingUtilities;

import jclient.ApplicationMode;
import jclient.ClientApp;
import jclient.Instrument2;

import jutils.Log;

import trader.common.tag.TagDescription;

/**
 * A message of the catalog, shown as a notice or asked as a question, that the user can hide and
 * whose choice can be remembered. It is shown only in the application mode it belongs to, or in
 * every mode when that is null.
 */
public class MessageType extends Message {
    private final ApplicationMode applicationMode;
    /** The choice stored by a question dialog of its own, with 0 for yes as JOptionPane answers. */
    private int choice = ANSWER_UNSET;
    /** Whether the message was shown in this session. */
    private boolean shown;

    /**
     * @param id          the number of the message; its text is the tag "Message_" + id
     * @param messageType the JOptionPane message type
     * @param mode        the application mode the message belongs to
     */
    public MessageType(int id, int messageType, ApplicationMode mode) {
        this("Message_" + id, new TagDescription("Message_" + id), messageType, mode);
    }

    public MessageType(String key, TagDescription text, int messageType, ApplicationMode mode) {
        super(key, text, messageType);
        this.applicationMode = mode;
    }

    @Override
    public boolean isEnabled() {
        return super.isEnabled() && (this.applicationMode == null || ClientApp.instance() == null
                || ClientApp.instance().getApplicationMode() == this.applicationMode);
    }

    /** Lets the message be shown again (true), or no more (false). */
    public void setEnabled(boolean enabled) {
        setShowAgain(enabled);
    }

    public boolean shouldShow() {
        return isEnabled();
    }

    public void setShouldShow(boolean val) {
        setShowAgain(val);
    }

    public boolean isPromptEnabled() {
        return isEnabled();
    }

    public int getChoice() {
        return this.choice == ANSWER_UNSET ? getDefaultChoice() : this.choice;
    }

    public void setChoice(int val) {
        this.choice = val;
    }

    public int getStoredValue() {
        return getChoice();
    }

    public boolean isRemembered() {
        return this.choice != ANSWER_UNSET;
    }

    /**
     * The choice that answers the question while it is not asked: the stored one, else 0 (yes) for
     * a message that defaults to yes and 1 (no) otherwise.
     */
    public int getDefaultChoice() {
        return this.choice != ANSWER_UNSET ? this.choice : isDefaultYes() ? 0 : 1;
    }

    public TagDescription getMessage() {
        return getTag();
    }

    public TagDescription message() {
        return getTag();
    }

    public String text() {
        return getText();
    }

    /** A hidden notice stays hidden: its setting can no longer be changed. */
    public boolean isLocked() {
        return isCheckBoxLocked();
    }

    public boolean isSuppressed() {
        return !super.isEnabled();
    }

    public void setSuppressed(boolean val) {
        setShowAgain(!val);
    }

    public boolean isPresent() {
        return this.applicationMode == null || ClientApp.instance() == null
                || ClientApp.instance().getApplicationMode() == this.applicationMode;
    }

    public void setShown(boolean val) {
        setShowAgain(!val);
    }

    /** Records that the message was shown; whether it is asked again is the user's choice alone. */
    public void markShown() {
        this.shown = true;
    }

    public boolean confirm() {
        return confirm(null, getText(), false);
    }

    public boolean confirm(String text) {
        return confirm(null, text, false);
    }

    public boolean confirm(Window owner) {
        return confirm(owner, getText(), false);
    }

    public boolean confirm(Window owner, String text) {
        return confirm(owner, text, false);
    }

    public boolean confirm(Window owner, String name, int count) {
        return confirm(owner, format(name, String.valueOf(count)), false);
    }

    /** The question in the given text, with {0} the name and {1} the count. */
    public boolean confirm(Window owner, String name, int count, TagDescription text) {
        return confirm(owner, (text != null ? text : getTag()).format(name, String.valueOf(count)), false);
    }

    /** The question with {0}, {1}... filled from the arguments. */
    public boolean confirm(String... args) {
        return confirm(null, format(args), false);
    }

    public boolean ask() {
        return confirm();
    }

    /**
     * The answer to the question (MessageDialog.CHOICE_YES, CHOICE_NO or CHOICE_UNSET), the
     * remembered one while the message is hidden.
     */
    public int ask(String... args) {
        if (!isEnabled()) {
            return getAnswer();
        }
        return choose(null, format(args));
    }

    public boolean show(Component owner) {
        return open(owner, getText());
    }

    public boolean show(String text) {
        return open(null, text);
    }

    public boolean show(Window owner, String name, int count) {
        return open(owner, format(name, String.valueOf(count)));
    }

    public void show(Window owner, Instrument2 instrument) {
        open(owner, format(instrument == null ? "" : instrument.toString()));
    }

    public void show() {
        open(null, getText());
    }

    public void show(String... args) {
        open(null, format(args));
    }

    public void showFormatted(String[] args) {
        open(null, format(args));
    }

    public void display() {
        open(null, getText());
    }

    /** The text with {0}, {1}... replaced by the arguments; a text without them is kept as is. */
    String format(String... args) {
        return getTag().format(args);
    }

    /**
     * A simple message is a notice with one button and a hide checkbox, shown only while enabled;
     * a question returns the user's answer, or the remembered one when hidden.
     */
    private boolean open(Component owner, String text) {
        Window window = owner instanceof Window ? (Window) owner
                : owner == null ? null : SwingUtilities.getWindowAncestor(owner);
        if (!isSimple()) {
            return confirm(window, text, false);
        }
        if (isEnabled()) {
            new MessageDialogBuilder(window, text, getMessageType(), Log.getAppTitle(), this).createDialog(true).display();
        }
        return true;
    }
}
