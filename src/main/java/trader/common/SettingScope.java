package trader.common;

/**
 * The scope under which a window keeps its settings: windows of one scope share them.
 */
public final class SettingScope implements DataModel {

    public static final SettingScope DEFAULT = new SettingScope("default");
    public static final SettingScope CHECK_RISK = new SettingScope("checkRisk");
    public static final SettingScope FUNDAMENTALS_SCANNER = new SettingScope("fundamentalsScanner");
    public static final SettingScope JOURNAL = new SettingScope("journal");

    private final String name;

    private SettingScope(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
