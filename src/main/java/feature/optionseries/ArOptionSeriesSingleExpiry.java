package feature.optionseries;

import java.util.ArrayList;

import mivalia.DontObfuscate;
import mivalia.ListOfXmlables;

/**
 * A list of option series expiries that the filter settings read and write as a list of values.
 */
public class ArOptionSeriesSingleExpiry extends ArrayList<OptionSeriesSingleExpiry>
        implements ListOfXmlables<OptionSeriesSingleExpiry>, DontObfuscate
{
    private static final long serialVersionUID = 1L;

    @Override
    public Class<OptionSeriesSingleExpiry> getElementClass()
    {
        return OptionSeriesSingleExpiry.class;
    }
}
