package jclient.page;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import jutils.Log;

class PageWindowListener extends WindowAdapter {
    
    final PageContainer instance;

    PageWindowListener(PageContainer instance) {
        this.instance = instance;
    }

    @Override
    public void windowClosed( WindowEvent e) {
        instance.dispose();
    }
    
    @Override
    public void windowGainedFocus( WindowEvent e) {
        // Only focus on this container's own window queues the task. Focus on other windows is
        // ignored.
        if (e.getSource() == PageContainer.getWindow(instance)) {
            Log.invokeLater( new LayoutRefreshTask( this));
        }
    }
    
    @Override
    public void windowLostFocus( WindowEvent e) {
        // Losing focus always closes the container's popup.
        PageContainer.getPopup(instance).close();
    }
    
}
