/*
 * Drives one RecyclerView that switches between two adapters: a ConnectCallback holding the
 * selectable ListingItems, shown with defaultSpanCount columns, and an ApiErrors list of
 * GalleryItems, shown with alternateSpanCount columns. setColumns derives both span counts and
 * installs a fresh GridLayoutManager, and applySpanCount keeps the spacing decoration matched to
 * the current span. setupAdapters must run before the show, selection, title and filter methods,
 * which all read mainAdapter or listAdapter. Clicking an ApiErrors item snapshots the layout
 * state, and the next showList restores that snapshot.
 */
package app.grid;

import picker.AppComponents;
import picker.ListingType;
import picker.SearchConfig;

import android.content.Context;
import android.os.Parcelable;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.imageloading.ImageLoader;

import helper.ConfigUtils;
import helper.ListingTitles;

import callback.FilterState;
import callback.ItemFilter;
import callback.SelectionListener;

import java.util.ArrayList;
import java.util.List;

import model.GalleryItem;
import model.ListingItem;

import decoration.SpacingDecoration;

import res.DimenIds;
import res.StringIds;

import adapter.ApiErrors;
import adapter.ConnectCallback;

public class GridController {
    private final RecyclerView recyclerView;
    private final SearchConfig config;
    private final Context context;

    private GridLayoutManager gridLayoutManager;
    private SpacingDecoration spacingDecoration;

    /**
     * Stays null until setupAdapters runs; ensureAdapters checks only this field because
     * listAdapter is assigned in the same call.
     */
    private ConnectCallback mainAdapter;
    private ApiErrors listAdapter;

    /**
     * Captured by saveStateAndRun on a list click and never cleared, so every later showList
     * restores the same snapshot.
     */
    private Parcelable layoutState;

    private int defaultSpanCount;
    private int alternateSpanCount;

    public GridController(RecyclerView recyclerView, SearchConfig config, int columns) {
        this.recyclerView = recyclerView;
        this.config = config;
        this.context = recyclerView.getContext();

        setColumns(columns);
    }

    private void ensureAdapters() {
        if (mainAdapter == null) {
            throw new IllegalStateException("Must call setupAdapters first!");
        }
    }

    /**
     * Counts both "no adapter" and the ApiErrors list adapter as empty, so only the gallery
     * adapter makes this false.
     */
    private boolean isEmptyAdapter() {
        return recyclerView.getAdapter() == null || recyclerView.getAdapter() instanceof ApiErrors;
    }

    /**
     * Saves the scroll position before the listener runs, so that returning to the list through
     * showList can bring it back.
     */
    private void saveStateAndRun(SelectionListener listener, GalleryItem item) {
        layoutState = recyclerView.getLayoutManager().onSaveInstanceState();
        listener.onItemClick(item);
    }

    /**
     * Removes the previous decoration first; without this, each span switch would stack another
     * spacing decoration on the grid.
     */
    private void applySpanCount(int spanCount) {
        if (spacingDecoration != null) {
            recyclerView.removeItemDecoration(spacingDecoration);
        }

        spacingDecoration = new SpacingDecoration(spanCount, context.getResources().getDimensionPixelSize(DimenIds.gridItemSpacing), false);
        recyclerView.addItemDecoration(spacingDecoration);
        gridLayoutManager.setSpanCount(spanCount);
    }

    public void setColumns(int columns) {
        // Worked example: with columns 1 the spans are 3 for the gallery and 2 for the list, and
        // with any other value they are 5 and 4.
        defaultSpanCount = columns == 1 ? 3 : 5;
        alternateSpanCount = columns == 1 ? 2 : 4;

        int startSpanCount = defaultSpanCount;
        // In list mode, when the list adapter or no adapter is showing, the new layout starts on
        // the list span so it matches what is on screen.
        if (config.isListMode()) {
            boolean setAlternateSpan = isEmptyAdapter();
            startSpanCount = setAlternateSpan ? alternateSpanCount : defaultSpanCount;
        }

        // Each call replaces the layout manager, so state held by the old one is lost unless it
        // was saved with saveState first.
        gridLayoutManager = new GridLayoutManager(context, startSpanCount);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(true);

        applySpanCount(startSpanCount);
    }

    public Parcelable saveState() {
        return gridLayoutManager.onSaveInstanceState();
    }

    public List<ListingItem> getItems() {
        ensureAdapters();
        return mainAdapter.getSelectedItems();
    }

    public String getTitle() {
        // While the list is showing, or nothing is shown, the list title is used; single-selection
        // mode always uses the default title.
        if (isEmptyAdapter()) {
            return ListingTitles.getListTitle(context, config);
        } else if (config.getSelectionMode() == 1) {
            return ListingTitles.getDefaultTitle(context, config);
        } else {
            int count = mainAdapter.getSelectedItems().size();
            // Uses the configured title text only while nothing is selected; once an item is
            // picked, the count title takes over.
            boolean forceEmptyTitle = !ConfigUtils.isEmpty(config.getTitleText()) && count == 0;
            if (forceEmptyTitle) {
                return ListingTitles.getDefaultTitle(context, config);

            } else {
                // A limit of 999 shows the count alone; otherwise both the count and the limit are
                // shown, e.g. 2 and 10.
                return config.getLimit() == 999
                        ? String.format(context.getString(StringIds.itemCount), count)
                        : String.format(context.getString(StringIds.itemCountOfLimit), count, config.getLimit());
            }
        }
    }

    public boolean tryShowList() {
        // Populates the list with null data only in list mode and only when the gallery is
        // currently showing; the return value reports whether that happened.
        boolean allowPopulateList = config.isListMode() && !isEmptyAdapter();
        if (allowPopulateList) {
            showList(null);
        }

        return allowPopulateList;
    }

    public boolean isSelectionAllowed() {
        // Requires the gallery adapter, at least one selected item, and a listing type other than
        // ALL or GALLERY_ONLY.
        return !isEmptyAdapter() && !mainAdapter.getSelectedItems().isEmpty()
                && config.getListingType() != ListingType.ALL
                && config.getListingType() != ListingType.GALLERY_ONLY;
    }

    public void restoreState(Parcelable state) {
        gridLayoutManager.onRestoreInstanceState(state);
    }

    public boolean canAddItem(boolean countNull) {
        // In mode 2 the limit blocks a new item and shows a toast, unless countNull is set; e.g.
        // limit 5 with 5 selected returns false.
        if (config.getSelectionMode() == 2) {
            if (mainAdapter.getSelectedItems().size() >= config.getLimit() && !countNull) {
                Toast.makeText(context, StringIds.limitReached, Toast.LENGTH_SHORT).show();
                return false;
            }

        } else if (config.getSelectionMode() == 1 && mainAdapter.getSelectedItems().size() > 0) {
            // In mode 1 the old selection is cleared so the new item replaces it, and the method
            // still returns true.
            mainAdapter.removeAllSelected();
        }
        return true;
    }

    public void showList(List<GalleryItem> items) {
        // Needs setupAdapters first, because listAdapter is null until then.
        listAdapter.setData(items);
        applySpanCount(alternateSpanCount);
        recyclerView.setAdapter(listAdapter);

        if (layoutState != null) {
            // Sets the list span again before restoring, so the saved state is applied to a grid
            // with the same column count it was saved from.
            gridLayoutManager.setSpanCount(alternateSpanCount);
            recyclerView.getLayoutManager().onRestoreInstanceState(layoutState);
        }
    }

    public void showGallery(List<ListingItem> items) {
        // Needs setupAdapters first; the gallery always uses defaultSpanCount regardless of list
        // mode.
        mainAdapter.setData(items);
        applySpanCount(defaultSpanCount);
        recyclerView.setAdapter(mainAdapter);
    }

    public void setFilter(FilterState state) {
        ensureAdapters();
        mainAdapter.setFilterState(state);
    }

    public void setupAdapters(ArrayList<ListingItem> items, ItemFilter filter, SelectionListener listener) {
        // Single-selection mode discards a preselection of more than one item; e.g. two items
        // become null, while one item is kept.
        boolean ignoreEmpty = config.getSelectionMode() == 1 && items != null && items.size() > 1;
        items = ignoreEmpty ? null : items;

        ImageLoader imageLoader = AppComponents.getInstance().getImageLoader();
        mainAdapter = new ConnectCallback(context, imageLoader, items, filter);
        // Each list click passes through saveStateAndRun, so the listener is always preceded by a
        // layout snapshot.
        listAdapter = new ApiErrors(context, imageLoader, item ->
                saveStateAndRun(listener, item));
    }
}
