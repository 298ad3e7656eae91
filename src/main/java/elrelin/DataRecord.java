package elrelin;

import java.util.EnumMap;
import java.util.Map;

import jfix.SecurityType;

/**
 * A contract as the security definition tables show it: one value a column, read back by column
 * id or through the typed getters, plus the keys that group records of one chain.
 */
public class DataRecord implements feature.derivatives.DerivativeRow {

    private final Map<ColumnIdEnum, Object> values = new EnumMap<ColumnIdEnum, Object>(ColumnIdEnum.class);
    private String key;
    private String groupKey;
    private int underlyingId;
    private boolean hidden;
    private boolean paired;

    /**
     * The value shown in a column. Without showExpiry the expiry column shows the last trade date.
     */
    @Override
    public Object getValue(ColumnIdEnum columnId, boolean showExpiry) {
        if (columnId == ColumnIdEnum.EXPIRY && !showExpiry && values.containsKey(ColumnIdEnum.LAST_TRADE_DATE)) {
            return values.get(ColumnIdEnum.LAST_TRADE_DATE);
        }
        return values.get(columnId);
    }

    public void setValue(ColumnIdEnum columnId, Object value) {
        if (value == null) {
            values.remove(columnId);
        } else {
            values.put(columnId, value);
        }
    }

    String text(ColumnIdEnum columnId) {
        Object value = values.get(columnId);
        return value == null ? null : value.toString();
    }

    double number(ColumnIdEnum columnId) {
        Object value = values.get(columnId);
        return value instanceof Number ? ((Number) value).doubleValue() : Double.MAX_VALUE;
    }

    public String getSymbol() {
        return text(ColumnIdEnum.UNDERLYING);
    }

    public SecurityType getSecType() {
        return (SecurityType) values.get(ColumnIdEnum.SEC_TYPE);
    }

    public String getExchange() {
        return text(ColumnIdEnum.EXCHANGE);
    }

    public String getExpiration() {
        return text(ColumnIdEnum.EXPIRY);
    }

    /** @return the expiry as yyyyMMdd text, or null when there is none */
    public String getExpiry() {
        return getExpiration();
    }

    public double getStrike() {
        return number(ColumnIdEnum.STRIKE);
    }

    /** @return the right as its code ('1' call, '0' put), or 0 when there is none */
    public char getRight() {
        Object right = values.get(ColumnIdEnum.RIGHT);
        return right instanceof Character ? ((Character) right).charValue() : 0;
    }

    /** @return the multiplier as the reply gives it ("100"), or null when there is none */
    public String getMultiplier() {
        return text(ColumnIdEnum.MULTIPLIER);
    }

    public String getTradingClass() {
        return text(ColumnIdEnum.TRADING_CLASS);
    }

    public String getLocalSymbol() {
        return text(ColumnIdEnum.LOCAL_SYMBOL);
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /** @return the key shared by the records of one chain; the symbol when none was set */
    public String getGroupKey() {
        return groupKey == null ? getSymbol() : groupKey;
    }

    public void setGroupKey(String groupKey) {
        this.groupKey = groupKey;
    }

    public int getUnderlyingId() {
        return underlyingId;
    }

    public void setUnderlyingId(int underlyingId) {
        this.underlyingId = underlyingId;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isPaired() {
        return paired;
    }

    public void setPaired(boolean paired) {
        this.paired = paired;
    }

    /** @return true once the record names a symbol and a security type */
    public boolean isValid() {
        return jutils.Log.isPresent(getSymbol()) && getSecType() != null;
    }
}
