package feature.sidecar;

import feature.common.db.DbChangeListener;

import java.util.List;

import trader.common.tag.TagDescription;

/**
 * Where a list sidecar takes its items from, and what it may do with them: select, create, edit
 * and delete. The tags give the texts the sidecar shows.
 *
 * @param <W> the sidecar window
 * @param <D> the items
 * @param <I> the id of an item
 */
public interface SidecarDataSource<W extends ListBaseSidecarWindow<D, I>, D extends SidecarItem<I>, I> {

    List<D> getItems();

    D getItem(I id);

    D getCurrentParentItem();

    D getCurrentItem();

    void openEditor();

    void selectItem(D item);

    void selectItemById(I id);

    boolean canSelect();

    boolean canCreate();

    boolean canEdit();

    boolean canDelete();

    void create(SidecarRequest<D, I> request);

    boolean editItem(D item, SidecarListPanel<W, D, I> panel);

    boolean deleteItem(D item, SidecarListPanel<W, D, I> panel);

    boolean isItemEnabled(D item);

    void addListener(DbChangeListener<D> listener);

    void removeListener(DbChangeListener<D> listener);

    TagDescription getTitleTag();

    TagDescription getHeaderTag();

    TagDescription getEmptyTag();

    TagDescription getCreateTag();

    TagDescription getEditTag();

    TagDescription getDeleteTag();

    TagDescription getTooltipTag();
}
