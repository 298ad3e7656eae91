/*
 * Ties a popup to a top-level window: a state change refreshes the popup, and closing the window
 * removes it from the owner's layered pane and tears down what was registered for it.
 */
package feature.ui.popup;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

    class PopupWindowListener extends WindowAdapter {
        final Window window;
        final Popup popup;

        @Override
        public void windowStateChanged(WindowEvent windowevent)
        {
            popup.refresh();
        }

		@Override
		public void windowClosing(WindowEvent windowevent)
		{
            // With bypass off, both stored listeners are unregistered from the window and cleared,
            // the popup's reference is cleared and the hider is disposed; the closer is disposed
            // in every case.
            boolean bits = Popup.getBypass() != null;
            Popup.getOwner(popup).getLayeredPane().remove(popup);
            if(!bits){
                if(Popup.getWindowListener(popup) != null)
                {
                    window.removeWindowListener(Popup.getWindowListener(popup));
                    Popup.setWindowListener(popup, null);
                }
            }

            if(!bits){
                if(Popup.getComponentListener(popup) != null)
                {
                    window.removeComponentListener(Popup.getComponentListener(popup));
                    Popup.setComponentListener(popup, null);
                }
                Popup.clearReference(popup);
                Popup.getHider(popup).dispose();
            }

			Popup.getCloser(popup).dispose();
		}

		PopupWindowListener(Popup popup, Window window1)
        {
            super();
            this.popup = popup;
            window = window1;
            
        }
    }
