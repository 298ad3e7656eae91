package trader.constrained;

/**
 * What a window kind that is kept to a few frames does when asked to show more: open a new frame,
 * or refresh the one already open. The id is what the settings store; ids count within a window
 * kind.
 */
public enum ConstrainedFrameOption {
    NEW_NEWS_DETAILS("NewsDetails", 0),
    REFRESH_NEWS_DETAILS("NewsDetails", 1),
    NEW_OPTION_CHAIN("OptionChain", 0),
    REFRESH_CROSS_ENTRY("CrossEntry", 1);

    private final String windowKind;
    private final int id;

    ConstrainedFrameOption(String windowKind, int id) {
        this.windowKind = windowKind;
        this.id = id;
    }

    public int id() {
        return id;
    }

    /** Whether the option refreshes the frame already open rather than opening a new one. */
    public boolean isRefresh() {
        return name().startsWith("REFRESH_");
    }

    /**
     * The option of the stored id among the options of the same window kind as the default, or the
     * default when there is none.
     */
    public static ConstrainedFrameOption getOption(int id, Class<?> windowClass, ConstrainedFrameOption defaultOption) {
        for (ConstrainedFrameOption option : values()) {
            if (option.windowKind.equals(defaultOption.windowKind) && option.id == id) {
                return option;
            }
        }
        return defaultOption;
    }
}
