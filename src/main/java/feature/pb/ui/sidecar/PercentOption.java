package feature.pb.ui.sidecar;

import veldaren.switchcomponent.SwitchItem;

/**
 * One choice of the percent switch: a fixed percent, or (value -1) the percent typed into the
 * panel's price field.
 */
class PercentOption extends SwitchItem
{
    private final int value;

    PercentOption( int percent )
    {
        super( percent + "%", null );
        this.value = percent;
    }

    /** The choice that takes the typed-in percent. */
    PercentOption( String text, String toolTip )
    {
        super( text, toolTip );
        this.value = -1;
    }

    /** @return the percent, -1 when it is the one typed into the price field */
    int getValue()
    {
        return value;
    }
}
