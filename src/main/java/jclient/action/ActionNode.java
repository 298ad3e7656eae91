package jclient.action;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a name and a description together with its items and params.
 */
public class ActionNode {
    private String name;
    private String description;
    /**
     * Both lists start empty and the getters return them as they are, so callers fill them in
     * place. Neither list has a setter.
     */
    private List<NodeItem> items = new ArrayList();
    private List<String> params = new ArrayList();

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    public List<NodeItem> getItems() {
        return items;
    }

    /**
     * getter for property params.
     *
     * @return Value of property params.
     */
    public List<String> getParams() {
        return params;
    }

    /**
     * @return the description
     */
    public String getDescription() {
        return description;
    }

    /**
     * setter for property name.
     *
     * @param _name New value of property name.
     */
    public void setName(String _name) {
        name = _name;
    }

    /**
     * setter for property description.
     *
     * @param _description New value of property description.
     */
    public void setDescription(String _description) {
        description = _description;
    }
}
