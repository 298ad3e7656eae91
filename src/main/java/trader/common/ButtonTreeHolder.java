package trader.common;

import javax.swing.JTree;

/**
 * A component that holds a tree of buttons, which the recorder walks like a menu.
 */
public interface ButtonTreeHolder {

    JTree getTree();
}
