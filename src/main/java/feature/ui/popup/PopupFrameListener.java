/*
 * Ties a popup to an internal frame: iconifying or deactivating the frame refreshes the popup, and
 * closing the frame removes it from the owner's layered pane and then disposes its helpers.
 */
package feature.ui.popup;

import javax.swing.JInternalFrame;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

    class PopupFrameListener extends InternalFrameAdapter {
        final JInternalFrame frame;
        final Popup popup;

        @Override
        public void internalFrameIconified(InternalFrameEvent internalframeevent)
        {
            popup.refresh();
        }

		@Override
		public void internalFrameClosing(InternalFrameEvent internalframeevent)
		{
			// Removal comes first and runs even with bypass on. Only then, with bypass off, is the
			// stored frame listener unregistered once and the hider disposed; the closer is always
			// disposed.
			Popup.getOwner(popup).getLayeredPane().remove(popup);
            boolean bits = Popup.getBypass() != null;
            if(!bits){
                if(Popup.getFrameListener(popup) != null)
                {
                    frame.removeInternalFrameListener(Popup.getFrameListener(popup));
                    Popup.setFrameListener(popup, null);
                }
                Popup.getHider(popup).dispose();
            }
			Popup.getCloser(popup).dispose();
		}

		@Override
		public void internalFrameDeactivated(InternalFrameEvent internalframeevent)
		{
			popup.refresh();
		}

        PopupFrameListener(Popup popup, JInternalFrame jinternalframe)
		{
			super();
			this.popup = popup;
			frame = jinternalframe;
			
		}
    }
