/*
 * A dialog for confirm tickets whose preferred width never falls below the width saved in the
 * client's confirm settings. setSavedWidth writes that setting. create attaches a
 * FrameWindowListener to each frame it builds.
 */
package feature.blotter.confirm;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Window;

import jclient.ClientApp;

import veldaren.BaseDialog;

import jutils.ManagedWindow;

class ConfirmTicketFrame extends BaseDialog implements ManagedWindow
{

    private int getSavedWidth()
    {
        return ClientApp.getInstance().getSettings().getConfirmSettings().getWidth();
    }

    void setSavedWidth(int savedWidthFrame)
    {
        ClientApp.getInstance().getSettings().getConfirmSettings().setWidth(savedWidthFrame);
    }

    private ConfirmTicketFrame(Frame parent)
    {
        super(parent);
    }

    private ConfirmTicketFrame(Dialog parent)
    {
        super(parent);
    }

    public static ConfirmTicketFrame create(Window parent)
    {
        int[] guard = BlotterQuestion.getGuardArray();
        ConfirmTicketFrame frame;
        // A Frame parent, or a null parent when getGuardArray() returns null, uses the Frame
        // constructor; any other parent is cast to Dialog.
        if ((guard == null && parent == null) || parent instanceof Frame) {
            frame = new ConfirmTicketFrame((Frame) parent);
            if (guard != null) {
                frame = new ConfirmTicketFrame((Dialog) parent);
            }
        }
        else {
            frame = new ConfirmTicketFrame((Dialog) parent);
        }
        frame.addWindowListener(new FrameWindowListener(frame));
        return frame;
    }

    @Override
    public Dimension getPreferredSize()
    {
        final Dimension pref = super.getPreferredSize();
        // For example, a packed width of 420 with a saved width of 500 gives 500; with a saved
        // width of 300 the width stays 420.
        pref.width = Math.max(pref.width, getSavedWidth());
        return pref;
    }
}
