package trader.common.factory;

import java.awt.Component;
import java.awt.Window;

import elrelin.DialogView;

import jclient.Instrument2;
import jclient.PanelHost;

import lannovio.BookHost;
import lannovio.IRestrictedWindow;
import lannovio.SingleInstrumentWindow;

/**
 * Marks a window that the desktop restores when it loads: a window of one contract (a restricted
 * window, of which a group holds one for each contract) that takes the contract back, hosts its
 * panels and book, and says where its definitions and keyboard focus go.
 */
public interface RestorableWindow extends IRestrictedWindow, PanelHost {

    /** The registry of the book windows that the window's book belongs to. */
    SingleInstrumentWindow getBookRegistry();

    /** Whether the window takes the contract (a group's change of contract). */
    boolean accept(Instrument2 contract);

    /** The window a group's change is shown in. */
    Window destinationWindow();

    /** Shows the contract; a pinned window keeps its own where keepPinned says so. */
    void setContract(Instrument2 contract, boolean keepPinned);

    PanelHost getPanelHost();

    /** The host of the window's book sides; null for a window that hosts them itself. */
    BookHost getBookHost();

    /** The component that takes the keyboard focus when the window is activated. */
    Component getFocusComponent();

    /** Where the definitions that the window looks up are shown. */
    DialogView getDialogView();

    /** The name the window is kept under in the desktop's layout. */
    String getTagName();

    /** Stops (or starts again) the window's book data. */
    void setBookDataDisabled(boolean disabled);
}
