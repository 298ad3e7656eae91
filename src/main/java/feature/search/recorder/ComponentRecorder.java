/*
 * Records one Swing component into the recording context's search database, picking a SearchDBRow
 * recording routine by the component's type, then either finishes or restarts the search. The
 * instanceof chain is checked in order, so a component matching several branches takes the first
 * one. When recording reports no error and the context's parent tree differs from its root, the
 * root search runs again from the start with the same context; otherwise the context's completion
 * listener is called.
 */
package feature.search.recorder;

import java.awt.Component;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.MenuElement;

import pelbetec.HotkeyPanel;

import jutils.Log;

import trader.common.ButtonTreeHolder;
import trader.common.action.ActionPanel;
import trader.common.buttons.ButtonsPanelBase;
import trader.configuration.data.button.ConfigurableButton;

/** component recorder function, accepts components and record on db */
class ComponentRecorder implements Runnable {

    ComponentRecorder( RecordingContext parent, JComponent c ){
        m_this = parent;
        m_component = c;
    }

    @Override
    public void run() {
        
        boolean parsingError = false;

        // Popup menus are kept out of this branch so they are recorded as trees further down, and
        // button tree holders so their tree is walked instead of the menu element.
        if (m_component instanceof MenuElement && !(m_component instanceof JPopupMenu) && !(m_component instanceof ButtonTreeHolder)) { // menu components
            parsingError = SearchDBRow.record( m_this.getDatabase(), (MenuElement)m_component, m_this.getCallback(), true);
        }
        else if (m_component instanceof ButtonHolder) {
            parsingError = SearchDBRow.record( m_this.getDatabase(), m_component, m_this.getCallback() ); 
        }
        // Button tree 
        else if (m_component instanceof ButtonTreeHolder) { // java button tree
            parsingError = SearchDBRow.recordTree( m_this.getDatabase(), ((ButtonTreeHolder)m_component).getTree(), m_this.getCallback() ); 
        }
        else if (m_component instanceof HotkeyPanel) {
            parsingError = SearchDBRow.record( m_this.getDatabase(), (HotkeyPanel)m_component, m_this.getCallback(), true ); 
        }
        else if (m_component instanceof ActionPanel) {
            parsingError = SearchDBRow.record( m_this.getDatabase(), (ActionPanel)m_component, m_this.getCallback(), true);
        }
        // Tool bar recording
        else if (m_component instanceof JToolBar || m_component instanceof JPopupMenu) { // java button tree
            parsingError = SearchDBRow.recordTree( m_this.getDatabase(), m_component, m_this.getCallback() ); 
        }
        else if (m_component instanceof ButtonsPanelBase) {
            ButtonsPanelBase mdiWrapper = (ButtonsPanelBase)m_component;
            // When fillParentTree returns null, the loop below adds the first available button
            // whose config name Log.matches the window tag to the selected buttons. It then
            // refreshes the model once before the panel is recorded.
            Component lastVisited = ComponentLocator.fillParentTree( m_component, m_this.getDatabase().getWindowTag(), m_this.getDatabase().getPath());
            if (lastVisited == null) {
                // Ensure the first matching button is displayed in the panel
                for (Iterator iter = mdiWrapper.getButtonModel().getAvailableButtons().iterator(); iter.hasNext(); ) {
                    ConfigurableButton button = ( (ConfigurableButton)iter.next());
                    
                    if (Log.matches(m_this.getDatabase().getWindowTag(), button.getConfig().getName() ) ) {
                        mdiWrapper.getButtonModel().getSelectedButtons().add(button);
                        mdiWrapper.getButtonModel().refresh();
                        break;
                    }
                }
            }
            parsingError = SearchDBRow.record( m_this.getDatabase(), m_component, m_this.getCallback() ); 
        }
        // Activation menu possible 
        else if (m_component != null) {
            parsingError = SearchDBRow.record( m_this.getDatabase(), m_component, m_this.getCallback() ); 
        }
                        
        // A recording error stops here without calling the completion listener.
        if (! parsingError ) {
            // Expand recording parent clause in case command is not activatable
            ArParent parentTree = m_this.getParentTree();
            if (parentTree != m_this.getRoot() ) {
                m_this.setParentTree( m_this.getParentTree() );
                // The root search restarts from the stored start with this context passed along,
                // and completion is left to that later pass.
                m_this.getRoot().search( m_this.getStart(), m_this);
                // keep going to find component   
                return;
            }    

            // indicate finish if not expanding
            m_this.getCallback().onCompleted();            
        }
    }
    
    final RecordingContext m_this;
    final JComponent m_component;
}
