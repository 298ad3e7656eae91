package norrivio.attribs;

import feature.selector.FeatureFlags;

import norrivio.IntegerAttribute;

import trader.common.tag.TagType;

/**
 * The trading tool an order was entered with, sent with the order as a whole number: this
 * workstation, or one of the allocation tools that route an order for the accounts of a group, a
 * profile or a model. The order carries it as its Attrib attribute; Integer.MAX_VALUE marks an
 * order entered with no tool named.
 */
public final class TradingToolId
{
    /** Orders entered in this workstation. */
    public static final int WORKSTATION = 1;
    /** Orders allocated to the accounts of an account group. */
    public static final int GROUP = 2;
    /** Orders allocated by an allocation profile. */
    public static final int PROFILE = 3;
    /** Orders allocated to the accounts that follow a model. */
    public static final int MODEL = 4;

    private TradingToolId()
    {
    }

    /** The order's attribute holding the id of the tool it was entered with. */
    public static class Attrib extends IntegerAttribute
    {
        public static final Attrib INSTANCE = new Attrib();

        public Attrib()
        {
            super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, false, "Trading Tool", TagType.NONE);
        }
    }

    /** The id this workstation's orders carry. */
    public static int id()
    {
        return WORKSTATION;
    }

    /** A new attribute naming this workstation, for an order entered here. */
    public static Attrib current()
    {
        Attrib attribute = new Attrib();
        attribute.setValue(id());
        return attribute;
    }

    /** Whether the id names a trading tool at all. */
    public static boolean isTradingTool(int toolId)
    {
        return toolId == WORKSTATION || isGroupTool(toolId) || isProfileTool(toolId) || isModelTool(toolId);
    }

    public static boolean isGroupTool(int toolId)
    {
        return toolId == GROUP;
    }

    public static boolean isProfileTool(int toolId)
    {
        return toolId == PROFILE;
    }

    public static boolean isModelTool(int toolId)
    {
        return toolId == MODEL;
    }
}
