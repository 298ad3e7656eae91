package feature.company.fundamentals.ui;

import javax.swing.text.JTextComponent;

/**
 * What the ownership content reports to: it is told each time the content was loaded again, and
 * it holds the description text whose document the column descriptions start from.
 */
interface OwnershipDataModel {

    void notifyChanged();

    /** The description text; null where there is none. */
    JTextComponent getDescriptionText();

    static JTextComponent getHolder(OwnershipDataModel model) {
        return model.getDescriptionText();
    }
}
