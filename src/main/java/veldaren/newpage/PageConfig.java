package veldaren.newpage;

import belvalio.OrderDefaultLink;
import belvalio.ShowOrderType;

/**
 * The settings of one page, as the new-page dialog shows and edits them: its name, account,
 * layout group (origin) and layout, the order type and order defaults of new orders, which orders
 * it shows, and its flags. A page whose name is fixed is not editable; a page that cannot show
 * orders has no show-orders choice.
 */
public class PageConfig {

    private final boolean editable;
    private final boolean showOrders;
    private String name;
    private String account;
    private String origin;
    private String layoutName;
    private String orderTypeName;
    private int radioType;
    private boolean visible;
    private boolean advanced;
    private ShowOrderType showOrderType;
    private OrderDefaultLink defaultKey;
    private Object columnValue;

    public PageConfig(boolean editable, boolean showOrders) {
        this.editable = editable;
        this.showOrders = showOrders;
    }

    public boolean isEditable() {
        return editable;
    }

    public boolean isShowOrders() {
        return showOrders;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    /** The layout group of the page, or null for none. */
    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getLayoutName() {
        return layoutName;
    }

    public void setLayoutName(String layoutName) {
        this.layoutName = layoutName;
    }

    /** The name of the order type new orders of the page take. */
    public String getOrderType() {
        return orderTypeName;
    }

    public void setOrderTypeName(String orderTypeName) {
        this.orderTypeName = orderTypeName;
    }

    public int getRadioType() {
        return radioType;
    }

    public void setRadioType(int radioType) {
        this.radioType = radioType;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isAdvanced() {
        return advanced;
    }

    public void setAdvanced(boolean advanced) {
        this.advanced = advanced;
    }

    public ShowOrderType getShowOrderType() {
        return showOrderType;
    }

    public void setShowOrderType(ShowOrderType showOrderType) {
        this.showOrderType = showOrderType;
    }

    /** The order defaults new orders of the page take, or null. */
    public OrderDefaultLink getDefaultKey() {
        return defaultKey;
    }

    public void setDefaultKey(OrderDefaultLink defaultKey) {
        this.defaultKey = defaultKey;
    }

    /** Keeps the columns the page's layout model gave when the dialog was applied. */
    public void setColumnValue(Object columnValue) {
        this.columnValue = columnValue;
    }
}
