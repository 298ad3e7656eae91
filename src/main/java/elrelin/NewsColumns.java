package elrelin;

/**
 * The columns that news topic definitions are filtered by.
 */
public final class NewsColumns {
    public static final ColumnIdEnum SOURCE = ColumnIdEnum.NEWS_SOURCE;
    public static final ColumnIdEnum TYPE = ColumnIdEnum.NEWS_TYPE;
    public static final ColumnIdEnum CATEGORY = ColumnIdEnum.NEWS_CATEGORY;

    private NewsColumns() {
    }
}
