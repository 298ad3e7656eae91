package feature.messages;

import java.awt.Window;

import javax.swing.JOptionPane;

import jclient.ClientApp;

import trader.common.tag.TagDescription;

/**
 * A message that the user may hide: its key, its text, whether it is still shown, and the answer
 * remembered for it (-1 while none is).
 */
public class MessageOption {
    public static final int ANSWER_UNSET = -1;

    private final String key;
    private final TagDescription text;
    private final int messageType;
    private boolean showAgain = true;
    private int answer = ANSWER_UNSET;
    private boolean rememberable;
    private boolean simple;
    private boolean defaultYes;
    private int mode;
    private TagDescription link;

    public MessageOption(String key, String textKey) {
        this(key, new TagDescription(textKey), JOptionPane.QUESTION_MESSAGE);
    }

    public MessageOption(String key, TagDescription text, int messageType) {
        this.key = key;
        this.text = text;
        this.messageType = messageType;
    }

    public String getKey() {
        return this.key;
    }

    public TagDescription getTag() {
        return this.text;
    }

    public String getText() {
        return this.text.getText();
    }

    /** The JOptionPane message type that picks the dialog's icon. */
    public int getMessageType() {
        return this.messageType;
    }

    public TagDescription getLink() {
        return this.link;
    }

    /** A help link under the message; a click runs the hotkey action registered for it. */
    public MessageOption withLink(TagDescription val) {
        this.link = val;
        return this;
    }

    /** A simple message has only its buttons, with no hide checkbox. */
    public MessageOption simple() {
        this.simple = true;
        return this;
    }

    /** A rememberable message stores the answer given with the checkbox ticked. */
    public MessageOption rememberable(boolean yesByDefault) {
        this.rememberable = true;
        this.defaultYes = yesByDefault;
        return this;
    }

    /** The button mode of the dialog, see StandardMessageDialog.setMode. */
    public MessageOption mode(int val) {
        this.mode = val;
        return this;
    }

    public boolean isEnabled() {
        return this.showAgain;
    }

    public void setShowAgain(boolean val) {
        this.showAgain = val;
    }

    public int getAnswer() {
        return this.answer;
    }

    public void setAnswer(int val) {
        this.answer = val;
    }

    public boolean isSimple() {
        return this.simple;
    }

    public boolean isRememberable() {
        return this.rememberable;
    }

    public boolean tracksAnswer() {
        return this.rememberable;
    }

    public boolean isRememberedYes() {
        return this.answer == MessageDialog.CHOICE_YES;
    }

    public boolean isDefaultYes() {
        return this.defaultYes;
    }

    /** A yes is remembered only for rememberable messages. */
    public boolean isYesNotRemembered() {
        return !this.rememberable;
    }

    /** The hide checkbox starts ticked when an answer is already remembered. */
    public boolean isCheckBoxDefault() {
        return this.answer != ANSWER_UNSET;
    }

    /** A message hidden by the user keeps its checkbox ticked when it is forced open. */
    public boolean isCheckBoxLocked() {
        return !this.showAgain && !this.rememberable;
    }

    /** Hands the message's button mode to the dialog before its buttons are built. */
    public void customize(MessageDialog dialog) {
        if (dialog instanceof StandardMessageDialog) {
            ((StandardMessageDialog) dialog).setMode(this.mode);
        }
    }

    /** A closed dialog frees the key, so the message may be shown again. */
    public void onClosed() {
        MessageOptions.activeKeys().remove(this.key);
    }

    /**
     * Asks the question unless the message is hidden; a hidden message answers with the answer
     * remembered for it, yes when none is.
     */
    public boolean confirm(boolean force) {
        return confirm(null, getText(), force);
    }

    protected boolean confirm(Window owner, String message, boolean force) {
        if (!force && !isEnabled()) {
            return this.answer != MessageDialog.CHOICE_NO;
        }
        return choose(owner, message) == MessageDialog.CHOICE_YES;
    }

    /** Shows the question and returns the choice: CHOICE_YES, CHOICE_NO or CHOICE_UNSET. */
    protected int choose(Window owner, String message) {
        StandardMessageDialog dialog = new StandardMessageDialog(owner != null ? owner : ClientApp.getMainWindow(), this, message);
        return dialog.showDialog();
    }

    /** The text, as dialogs that take any message key show it. */
    @Override
    public String toString() {
        return getText();
    }
}
