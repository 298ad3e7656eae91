package veldaren.massedit;

/**
 * Which look the mass edit panels are built in: the new one unless it is switched off.
 */
final class PlafChoice {

    private static boolean newPlaf = true;

    private PlafChoice() {
    }

    static boolean isNewPlaf() {
        return newPlaf;
    }

    static boolean isOldPlaf() {
        return !newPlaf;
    }

    static void setNewPlaf(boolean value) {
        newPlaf = value;
    }
}
