package feature.search.recorder;

import javax.swing.JComponent;

/**
 * One step of the menu walk, run after each item has been handled.
 */
class MenuWalkStep implements Runnable {

    MenuWalkStep( MenuItemWalker parent ){
        m_this = parent;
    }
    
    @Override
    public void run() {

        if (m_this.getIterator().hasNext()) {
            
            JComponent comp = ( (JComponent)m_this.getIterator().next() );
            // The last element is never visited; the callback gets its parent. With an empty
            // iterator the callback gets the popup menu.
            if (m_this.getIterator().hasNext()) {
                m_this.visit( comp );
            }
            else {
                // call callback with top lvl menu item and continue _recording
                m_this.getCallback().visit( (JComponent)comp.getParent() );
            }
            
        } 
        else {
            // call callback with popup and continue _recording
            m_this.getCallback().visit( m_this.getPopupMenu() );
        }       
    }
    
    final MenuItemWalker m_this;
}

;
