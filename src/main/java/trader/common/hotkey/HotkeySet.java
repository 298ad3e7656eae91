package trader.common.hotkey;

/**
 * The hotkeys of a page, as its popup menus see them: the scope they belong to and the kind of
 * page (a page of the reduced menu shows fewer entries).
 */
public interface HotkeySet {

    Object scope();

    Object pageKind();
}
