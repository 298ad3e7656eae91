package feature.blotter;

/**
 * The state that the blotters share with the dialogs opened over them: whether a mass edit
 * dialog is open.
 */
public class BlotterState {

    private static volatile boolean dialogOpen;

    public static void setDialogOpen(boolean open) {
        dialogOpen = open;
    }

    public static boolean isDialogOpen() {
        return dialogOpen;
    }

    /**
     * Forgets the state when the blotter is released: no dialog of it stays open.
     */
    public void clear() {
        dialogOpen = false;
    }
}
