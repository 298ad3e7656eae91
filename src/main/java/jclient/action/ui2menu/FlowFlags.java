package jclient.action.ui2menu;

/**
 * The shared state the menu code checks before each step. It is set when the class loads, which
 * makes primary() 0 and secondary() nonzero: the normal paths of the menus.
 */
final class FlowFlags {

    private static int state = 11;

    private FlowFlags() {
    }

    static void setState(int value) {
        state = value;
    }

    /**
     * @return 0 while the state is set, 17 otherwise
     */
    static int primary() {
        return state == 0 ? 17 : 0;
    }

    /**
     * @return the state
     */
    static int secondary() {
        return state;
    }
}
