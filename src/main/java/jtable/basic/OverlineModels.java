package jtable.basic;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jtable.overline.OverlineComponent;
import jtable.overline.OverlineDataType;
import jtable.overline.OverlineModel;

/**
 * The overline models of a {@link MouseHandler} table, one per overline type: it makes them
 * through the table, registers them with the table's model and shows or hides the overline of a
 * row.
 *
 * @param <R> the row type
 */
@SuppressWarnings({"unchecked", "rawtypes"})
class OverlineModels<R> {
    private final MouseHandler table;
    private final Map<OverlineDataType, OverlineModel<R>> models = new ConcurrentHashMap<>();

    OverlineModels(MouseHandler<?> table) {
        this.table = table;
    }

    /** Makes the table's model for the type, if the table has one, and registers it. */
    void register(OverlineDataType type) {
        OverlineModel<R> model = table.createOverlineModel(type);
        if (model != null) {
            models.put(type, model);
            table.getBranchModel().addOverline(type, model);
        }
    }

    void unregister(OverlineDataType type) {
        OverlineModel<R> model = models.remove(type);
        if (model != null) {
            table.getBranchModel().removeOverline(type);
            model.reset();
        }
    }

    OverlineModel<R> getModel(OverlineDataType type) {
        return models.get(type);
    }

    boolean hasOverline(R row, OverlineDataType type) {
        OverlineModel<R> model = models.get(type);
        return model != null && model.isOverlined(row);
    }

    /** Shows or hides the row's overline of the type; a type that is not registered is ignored. */
    void setVisible(R row, OverlineDataType type, boolean visible) {
        OverlineModel<R> model = models.get(type);
        if (model == null || row == null) {
            return;
        }
        model.setOverlined(row, visible);
        Environment<R> rows = (Environment<R>) table.getBranchModel();
        if (visible) {
            OverlineComponent component = model.obtainComponent(rows, row);
            if (component != null) {
                component.setVisible(true);
            }
        } else {
            OverlineComponent component = model.getComponent(rows, row);
            if (component != null) {
                component.setVisible(false);
                model.disposeComponent(row);
            }
        }
        table.resizeAndRepaint();
    }

    void setVisible(int modelRow, OverlineDataType type, boolean visible) {
        setVisible((R) table.getBranchModel().getRowAt(modelRow, 0), type, visible);
    }

    /** Takes the row's overlines of every type away. */
    void remove(R row) {
        for (OverlineModel<R> model : models.values()) {
            if (model.isOverlined(row)) {
                model.setOverlined(row, false);
            }
            model.disposeComponent(row);
        }
    }

    /** @return the components of the overlined rows, of every type */
    Collection<OverlineComponent<R>> values() {
        List<OverlineComponent<R>> components = new ArrayList<>();
        BranchFlags rows = table.getBranchModel();
        for (OverlineModel<R> model : models.values()) {
            for (int i = 0; i < rows.getRowCount(); i++) {
                R row = (R) rows.getRowAt(i, 0);
                if (row != null && model.isOverlined(row)) {
                    OverlineComponent component = model.getComponent(rows, row);
                    if (component != null) {
                        components.add(component);
                    }
                }
            }
        }
        return components;
    }

    void dispose() {
        for (OverlineDataType type : new ArrayList<>(models.keySet())) {
            unregister(type);
        }
    }
}
