package feature.search.recorder;

import javax.swing.AbstractButton;

import jtoolbar.ToolbarButtonBuilder;

import norrivio.Attribute;

import trader.common.tag.TagDescription;

/**
 * Helpers of the component locator.
 */
public final class UILocatorUtilities {

    /** Which text of a component a search reads: its text or its tooltip. */
    public enum TextLocator {
        TEXT("getText"),
        TOOLTIP("getToolTipText");

        private final String propName;

        TextLocator(String propName) {
            this.propName = propName;
        }

        /** The name of the getter that gives this text, also the client property that caches it. */
        public String propName() {
            return propName;
        }

        public String getText(AbstractButton button) {
            return this == TEXT ? button.getText() : button.getToolTipText();
        }

        public String getText(ToolbarButtonBuilder builder) {
            return this == TEXT ? builder.getLabel() : builder.getToolTipText();
        }

        public String getText(TagDescription tag) {
            return tag == null ? null : this == TEXT ? tag.getText() : tag.getTooltip();
        }

        /** The text of the attribute's tag. */
        public String getText(Attribute<?> attribute) {
            return attribute == null ? null : getText(attribute.getTag());
        }
    }

    private UILocatorUtilities() {
    }
}
