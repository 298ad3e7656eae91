/*
 * Supplies the panel's four colours by reading UIManager entries under the theme key plus "Button"
 * and a suffix, e.g. theme "Classic" and ".background" give "ClassicButton.background". With
 * tokens present, an entry that Log.isMissing reports as missing falls back to black or white.
 * With no tokens, the raw lookup is returned and may be null.
 */
package feature.optionseries.hybridselection;

import java.awt.Color;

import javax.swing.UIManager;
import javax.swing.plaf.PanelUI;

import veldaren.plaf.TableUiHook;

import jutils.Log;

class HybridSelectionPanelUI extends PanelUI implements TableUiHook {

    /**
     * Null until setThemeKey is called, and string concatenation then yields the key "nullButton".
     */
    private String themeKey;

    private HybridSelectionPanelUI() {}

    Color getBackgroundColor() {
        Color color = UIManager.getColor(getUiKey() + ".background");
        return (HybridSelectionItem.getTokens() == null)
            ? color
            : !Log.isMissing(color) ? color : Color.BLACK;
    }

    Color getForegroundColor() {
        Color color = UIManager.getColor(getUiKey() + ".foreground");
        return (HybridSelectionItem.getTokens() == null)
            ? color
            : !Log.isMissing(color) ? color : Color.WHITE;
    }

    Color getSelectedBackgroundColor() {
        Color color = UIManager.getColor(getUiKey() + ".selectedBackground");
        return (HybridSelectionItem.getTokens() == null)
            ? color
            : !Log.isMissing(color) ? color : Color.WHITE;
    }

    Color getSelectedForegroundColor() {
        Color color = UIManager.getColor(getUiKey() + ".selectedForeground");
        return (HybridSelectionItem.getTokens() == null)
            ? color
            : !Log.isMissing(color) ? color : Color.BLACK;
    }

    @Override
    public void setThemeKey(String key) {
        themeKey = key;
    }

    @Override
    public String getUiKey() {
        return themeKey + "Button";
    }

    // Package-level entry point to the private constructor; the argument is not used.
    HybridSelectionPanelUI(PanelMouseListener listener) {
        this();
    }
}
