/*
 * Static helpers flag a Swing component as invalid and later undo it. They park the component's
 * prior background and tooltip in client properties under fixed keys, so that each restore call
 * can put the saved value back and then clear its key. Spinners are coloured through their own
 * spinner background accessors rather than the component background.
 */
package feature.algotrader.validation;

import java.awt.Color;
import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.plaf.ColorUIResource;

import ji18n.Language;

import veldaren.spinner.JtsSpinner;

import trader.common.ComponentFactory;
import trader.common.document.JtsTextField;

/**
 * Provides consistent styling helpers for validation:
 * <ul>
 *   <li>Applies a visual "invalid" background to components</li>
 *   <li>Restores original background when valid</li>
 *   <li>Rewrites/restores tooltips with HTML line breaks</li>
 *   <li>Safely converts text to numbers, emitting warnings on failure</li>
 * </ul>
 */
public class ValidationStyler
{
    private static final String OLD_TOOLTIP_KEY = "validator old tooltip text";
    private static final String OLD_BACKGROUND_KEY = "validator old background";
    /**
     * Wrapped as a ColorUIResource, which Swing treats as a look-and-feel default that a later UI
     * update may replace.
     */
    private static final ColorUIResource INVALID_BACKGROUND = new ColorUIResource(ComponentFactory.INVALID_COLOR);

    private ValidationStyler()
    {
    }

    public static double parseDoubleOrMax(
        WarningSink warningSink, JtsTextField field)
    {
        try
        {
            // Only NumberFormatException is caught. On failure the same localized message is
            // reported twice, once as a general warning and once tied to the field, and
            // Double.MAX_VALUE is returned instead of a number.
            return field.getDouble2();
        }
        catch( NumberFormatException ex )
        {
            warningSink.addWarning(
                Language.format(
                    "Warn_not_valid_number",
                    new String[]{field.getText()}));
            warningSink.addWarning(field,
                Language.format(
                    "Warn_not_valid_number",
                    new String[]{field.getText()}));
            return Double.MAX_VALUE;
        }
    }

    public static void markInvalid(JComponent c)
    {
        // Disabled components and non-editable text fields get no colour change and nothing is
        // saved for them.
        if( !isEditableAndEnabled(c) )
        {
            return;
        }

        Color currentBackground =
            (Color) c.getClientProperty(OLD_BACKGROUND_KEY);
        // Only the first mark saves the background. Without this check a second mark would store
        // the invalid colour as the original, and restore could never return to the real colour.
        if( currentBackground == null )
        {
            c.putClientProperty(
                OLD_BACKGROUND_KEY, getOriginalBackground(c));
        }
        applyBackground(c, INVALID_BACKGROUND);
    }

    private static boolean isEditableAndEnabled(JComponent c)
    {
        if( c instanceof JTextField && !((JTextField) c).isEditable() )
        {
            return false;
        }
        return c.isEnabled();
    }

    public static void restoreBackground(JComponent c)
    {
        Color previousBackground =
            (Color) c.getClientProperty(OLD_BACKGROUND_KEY);
        // Nothing saved means the component was never marked, or has already been restored.
        if( previousBackground == null )
        {
            return;
        }
        applyBackground(c, previousBackground);
        // Clearing the key lets the next markInvalid capture a fresh original.
        c.putClientProperty(OLD_BACKGROUND_KEY, null);
    }

    private static void applyBackground(JComponent c, Color background)
    {
        if( c instanceof JtsSpinner )
        {
            ((JtsSpinner) c).setSpinnerBackground(background);
        }
        else
        {
            c.setBackground(background);
        }
    }

    private static Color getOriginalBackground(JComponent c)
    {
        if( c instanceof JtsSpinner )
        {
            return ((JtsSpinner) c).getSpinnerBackground();
        }
        return c.getBackground();
    }

    public static void setErrorTooltip(
        JComponent c,
        Collection<String> warnings,
        boolean saveOldTooltip)
    {
        String errorTooltip = buildTooltipHtml(warnings);

        // Keeps the first saved tooltip so it can be restored later
        if( saveOldTooltip && c.getClientProperty(OLD_TOOLTIP_KEY) == null )
        {
            // A missing tooltip is stored as an empty string because a null property would read as
            // nothing saved. restoreTooltip maps it back to null.
            String oldText =
                (c.getToolTipText() != null) ? c.getToolTipText() : "";
            c.putClientProperty(OLD_TOOLTIP_KEY, oldText);
        }
        c.setToolTipText(errorTooltip);
    }

    public static String buildTooltipHtml(Collection<String> warnings)
    {
        StringBuilder tooltips = new StringBuilder();
        tooltips.append("<html>");
        for( String warning : warnings )
        {
            // Example: warnings ["A", "B"] give "<html>A<br>B<br></html>". An empty collection
            // gives "<html></html>". Warnings are appended without escaping.
            tooltips.append(warning).append("<br>");
        }
        tooltips.append("</html>");
        return tooltips.toString();
    }

    public static void restoreTooltip(JComponent c)
    {
        Object oldText = c.getClientProperty(OLD_TOOLTIP_KEY);
        if( oldText == null )
        {
            return;
        }

        String oldTextStr =
            "".equals(oldText)
                ? null
                : (String) oldText;
        c.setToolTipText(oldTextStr);
        c.putClientProperty(OLD_TOOLTIP_KEY, null);
    }
}
