package trader.common.cheatsheet;

import trader.common.tag.TagDescription;

/**
 * A cheat sheet that a view makes for itself, of one kind.
 */
public class CustomCheatSheetSpec {

    private final CheatSheetSpec$CustomCheatSheetType type;

    public CustomCheatSheetSpec(CheatSheetSpec$CustomCheatSheetType type) {
        this.type = type;
    }

    public CheatSheetSpec$CustomCheatSheetType getType() {
        return type;
    }

    /** The title of the sheet: the text of the key KIND_Cheat_Sheet. */
    public String getTitle() {
        return new TagDescription(type.name() + "_Cheat_Sheet").getText();
    }
}
