package feature.messages;

/**
 * The two switches that the message dialogs read: the flag picks the second set of rules for
 * labels, defaults and remembered answers, and a nonzero state keeps hide boxes and show-once
 * tasks from acting. Both start at zero.
 */
final class ChangeParameters {
    private static int flag;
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
