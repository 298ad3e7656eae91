/*
 * Keeps a popup in step with a watched component. Moves always refresh it, and resizes refresh it
 * only while it is showing when bypass is off. Hiding the component unregisters the popup's stored
 * component listener and clears that reference, so the listener is removed only once.
 */
package feature.ui.popup;

import java.awt.Component;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

    class PopupComponentListener extends ComponentAdapter {
        final Component component;
        final Popup popup;

        @Override
        public void componentResized(ComponentEvent componentevent)
		{
            boolean bits = Popup.getBypass() != null;
            if(!bits){
                if(!Popup.isShowing(popup))
                    return;
            }
			popup.refresh();
		}

		@Override
		public void componentMoved(ComponentEvent componentevent)
		{
			popup.refresh();
		}

		@Override
		public void componentHidden(ComponentEvent componentevent)
		{
            boolean bits = Popup.getBypass() != null;
            ComponentAdapter componentListener = Popup.getComponentListener(popup);
            if(!bits){
                if(componentListener != null){
                    // Removes the listener stored on the popup, which need not be this object.
                    component.removeComponentListener(Popup.getComponentListener(popup));
                    Popup.setComponentListener(popup, null);
                }
            }

		}

        PopupComponentListener(Popup popup, Component component1)
		{
			super();
			this.popup = popup;
			component = component1;
			
		}
    }
