/*
 * Continuation for SingleComponentVisitor: while its iterator yields a Parent, walks menu items
 * from the current component under that Parent with the visitor. Once the iterator is exhausted,
 * it hands the component to the callback.
 */
package feature.search.recorder;

import javax.swing.MenuElement;

class SingleComponentStep implements Runnable {

    SingleComponentStep( SingleComponentVisitor parent ){
        m_this = parent;
    }

    @Override
    public void run() {
                
        if (m_this.getIterator().hasNext()) {
        
            Parent parent = (Parent)m_this.getIterator().next();
            ComponentLocator.walkMenuItems( (MenuElement)m_this.getComponent(), parent, m_this, true);

            return;
        }
        m_this.getCallback().visit( m_this.getComponent() );
    }
    
    final SingleComponentVisitor m_this;
}
