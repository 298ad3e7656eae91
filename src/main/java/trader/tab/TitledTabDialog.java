/*
 * A header dialog tied to a tab book whose title and subtitle are fixed strings given at
 * construction.
 */
package trader.tab;

import java.awt.Window;

import veldaren.HeaderDialog;

class TitledTabDialog extends HeaderDialog
{
    final String title;

    final String subtitle;

    final TabEvent tabBook;

    TitledTabDialog(TabEvent tabBook, Window owner, String dialogTitle, boolean makeDialog, boolean maximizingAllowed, boolean minimizingAllowed, boolean showingSubtitle, String title, String subtitle)
    {
        super(owner, dialogTitle, makeDialog, maximizingAllowed, minimizingAllowed, showingSubtitle);
        this.tabBook = tabBook;
        this.title = title;
        this.subtitle = subtitle;
    }

    /**
     * Returns the stored title, not the dialog title passed to the superclass, so the two can
     * differ.
     */
    @Override
    public String getTitle()
    {
        return this.title;
    }

    @Override
    public String getSubtitle()
    {
        return this.subtitle;
    }
}
