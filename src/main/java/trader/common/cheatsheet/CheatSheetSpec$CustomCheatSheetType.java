package trader.common.cheatsheet;

/**
 * The kinds of cheat sheet that views make for themselves.
 */
public enum CheatSheetSpec$CustomCheatSheetType {
    NEWS
}
