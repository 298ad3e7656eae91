package feature.blotter;

import java.awt.Component;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

/**
 * The filter items of a blotter (its filter labels and boxes), in the order the columns panel
 * lays them out.
 */
class FilterModel
{
    private final List<Component> items = new ArrayList<Component>();

    static List<Component> getItems(FilterModel model)
    {
        return model.items;
    }

    public void setLabelFont(Font font)
    {
        for (Component item : items)
        {
            item.setFont(font);
        }
    }
}
