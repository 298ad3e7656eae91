package feature.slb;

/**
 * The flags shared by the securities lending classes; never null while they are loaded, which
 * keeps their checks in force.
 */
final class BotUiState {
    private static final int[] FLAGS = new int[1];

    private BotUiState() {
    }

    static int[] flags() {
        return FLAGS;
    }
}
