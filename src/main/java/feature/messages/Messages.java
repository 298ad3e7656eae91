package feature.messages;

import java.awt.Window;

import javax.swing.JOptionPane;

import trader.common.tag.TagDescription;

/**
 * Questions about templates and books.
 */
public final class Messages {
    public static final Question SAVE_CHANGES = MessageKeys.add(new Question("SAVE_CHANGES"));
    public static final Question ADD_TO_LIBRARY = MessageKeys.add(new Question("ADD_TO_LIBRARY"));
    /** Asked with the account, the source book and the target book. */
    public static final MessageType BOOK_CHANGE = MessageKeys.question("BOOK_CHANGE");
    /** Asked with the template's name and the number of contents that use it. */
    public static final MessageType deleteTemplate = MessageKeys.question("deleteTemplate");

    private Messages() {
    }

    /**
     * A question answered as JOptionPane answers: 0 for yes, 1 for no, 2 when it is closed.
     */
    public static final class Question extends MessageType {
        Question(String name) {
            super(name, new TagDescription(name), JOptionPane.QUESTION_MESSAGE, null);
        }

        public int show(Window owner) {
            int choice = isEnabled() ? choose(owner, getText()) : getAnswer();
            if (choice == MessageDialog.CHOICE_YES) {
                return JOptionPane.YES_OPTION;
            }
            return choice == MessageDialog.CHOICE_NO ? JOptionPane.NO_OPTION : JOptionPane.CANCEL_OPTION;
        }
    }
}
