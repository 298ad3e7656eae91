/*
 * A DefinitionList that always reports SPECIAL, whatever it holds.
 */
package elrelin;

import jfix.SecurityType;

final class SpecialDefinitionList extends DefinitionList {
    @Override
    public SecurityType getSecType() {
        return SecurityType.SPECIAL;
    }
}
