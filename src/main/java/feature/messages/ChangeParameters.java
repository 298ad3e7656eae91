package feature.messages;

/**
 * The two switches that the message dialogs read: a set flag gives the dialogs their yes and no
 * buttons, remembered answers and a "hide" checkbox; a nonzero state keeps hide boxes and
 * show-once tasks from acting. The flag starts set and the state at zero.
 */
final class ChangeParameters {
    private static int flag = 1;
    private static int state;

    private ChangeParameters() {
    }

    static int getFlag() {
        return flag;
    }

    static void setFlag(int val) {
        flag = val;
    }

    static int getState() {
        return state;
    }

    static void setState(int val) {
        state = val;
    }
}
