package feature.company;

/**
 * The session token that the company search window reads back while it lays out and fills its
 * tables; null until it is set.
 */
public class AppSession {

    private static volatile String flag;

    public static String flag() {
        return flag;
    }

    public static void setFlag(String value) {
        flag = value;
    }
}
