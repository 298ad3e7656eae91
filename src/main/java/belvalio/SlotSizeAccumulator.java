/*
 * Sums the sizes reported for one slot's orders. When the number of reports equals the size of the
 * order set, it writes the sum into the slot's setting.
 */
package belvalio;

import java.util.Set;

/**
 * Slot size accumulator 
 */
class SlotSizeAccumulator implements ShortSaleSettingsMap.IShortSaleSizeComputer {
    SlotSizeAccumulator(ShortSaleSettingsMap map,Set ordersForSlot, ShortSaleSetting setting, boolean saveTotal) {
        this.map = map;
        this.ordersForSlot = ordersForSlot;
        this.setting = setting;
        this.saveTotal = saveTotal;
        m_size = 0; m_total = 0;
    }
    @Override
    public void onSizeComputed(int size) {
        m_size += size;
        m_total++;
        // the setting is updated once every order of the slot has reported
        if (m_total == ordersForSlot.size()) {
            setting.setSize(m_size);
            // With saveTotal the total is overwritten; otherwise it is only raised. For example, a
            // total of 300 and a sum of 200 leave the total at 300.
            if (saveTotal || setting.getTotal() < m_size) {
                setting.setTotal(m_size);
            }
        }
    }
    final ShortSaleSetting setting;
    final Set ordersForSlot;
    final boolean saveTotal;
    final ShortSaleSettingsMap map;
    int m_size, m_total;
}
