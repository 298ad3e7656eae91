/*
 * Integer attribute under FIX tag 6375 that stores a display-type code and offers it as a choice
 * between annualized and compound rate. getChoice and setChoice translate between the stored code
 * and a DisplayType, both depending on the global Clearing simulated switch. When the code or
 * choice matches neither type, they fall back to the display type in the user's display settings.
 * As with BasisPoints, in live mode it applies only to orders that support basis points.
 */
package norrivio.attribs;

import feature.selector.FeatureFlags;

import norrivio.Attributes;
import norrivio.ChoiceAttribute;
import norrivio.IntegerAttribute;

import jmarketrules.MarketRules;

public class BasisPointsComputationType extends IntegerAttribute implements ChoiceAttribute<belvalio.DisplayType>
{

    public static final BasisPointsComputationType INSTANCE = new BasisPointsComputationType();

    private static norrivio.AttributeSettings getSettings()
    {
        return norrivio.AttributeSettings.getInstance();
    }
    
    public BasisPointsComputationType()
    {
        super(6375, jibtypes.AttributeGroup.GENERAL,
                FeatureFlags.BASIS_POINTS, -1, false, "", trader.common.tag.TagType.BASIS_POINTS_COMPUTATION_TYPE);
    }

    @Override
    public boolean isApplicable(jclient.OpenOrder openOrder, Attributes order, jibtypes.OrderContext orderType)
    {
        boolean live = Clearing.isLive();
        boolean applicable = super.isApplicable(openOrder, order, orderType);
        if (!live) {
            return applicable;
        }
        if (!applicable) {
            return false;
        }
        return openOrder.supportsBasisPoints();
    }

    @Override
    public String getDisplayValue(MarketRules marketRules, jclient.OpenOrder openOrder)
    {
        // In live mode an empty value displays as nothing, rather than as the name of the fallback
        // choice.
        return Clearing.isLive() && isValueEmpty() ? null : getChoiceName(getChoice());
    }

    @Override
    public String getTooltip(jclient.OpenOrder openOrder)
    {
        return null;
    }

    /**
     * The same fixed list is offered for every order; getChoices does not consult its arguments.
     */
    private final static belvalio.DisplayType[] TYPES = new belvalio.DisplayType[]
    {
        belvalio.DisplayType.ANNUALIZED_RATE, belvalio.DisplayType.COMPOUND_RATE
    };

    @Override
    public belvalio.DisplayType[] getChoices(jclient.OpenOrder openOrder, Attributes parameters, jibtypes.OrderContext orderType)
    {
        return TYPES;
    }

    @Override
    public belvalio.DisplayType getChoice()
    {
        boolean sim = Clearing.isSimulated();
        // Live example: a stored code equal to ANNUALIZED_RATE's type code yields ANNUALIZED_RATE,
        // and one equal to COMPOUND_RATE's yields COMPOUND_RATE. Any other code yields the
        // settings' display type.
        int code = getValue();
        // falls back to the display type of the settings
        belvalio.DisplayType type = getSettings().getDisplaySettings().getBasisPointsDisplay();
        int expected = belvalio.DisplayType.ANNUALIZED_RATE.getTypeCode();
        if (!sim) {
            if (code == expected) {
                return belvalio.DisplayType.ANNUALIZED_RATE;
            }
            expected = belvalio.DisplayType.COMPOUND_RATE.getTypeCode();
        }
        if (code == expected) {
            type = belvalio.DisplayType.COMPOUND_RATE;
        }
        return type;
    }

    @Override
    public void setChoice(belvalio.DisplayType value)
    {
        // Starts from the settings' code, so a choice outside the two listed types stores the
        // default. In live mode ANNUALIZED_RATE and COMPOUND_RATE store their own type codes,
        // mirroring getChoice. The settings' display type must not be null here.
        int code = getSettings().getDisplaySettings().getBasisPointsDisplay().getTypeCode(); //default
        boolean sim = Clearing.isSimulated();
        belvalio.DisplayType expected = belvalio.DisplayType.ANNUALIZED_RATE;
        if (!sim) {
            if (value == expected) {
                setValue(belvalio.DisplayType.ANNUALIZED_RATE.getTypeCode());
                return;
            }
            expected = belvalio.DisplayType.COMPOUND_RATE;
        }
        if (value == expected) {
            code = belvalio.DisplayType.COMPOUND_RATE.getTypeCode();
        }

        setValue(code);
    }

    @Override
    public String getChoiceName(belvalio.DisplayType displayType)
    {
        return displayType.getDisplayName();
    }

    @Override
    public boolean isDefaultChoice(belvalio.DisplayType displayType)
    {
        // NORMAL is the default in every mode; a null choice counts as default only in live mode.
        boolean live = Clearing.isLive();
        if (live && displayType == null) {
            return true;
        }

        if (displayType != belvalio.DisplayType.NORMAL) {
            return false;
        }
        return true;
    }

    @Override
    public Class<belvalio.DisplayType> getChoiceClass()
    {
        return belvalio.DisplayType.class;
    }
}
