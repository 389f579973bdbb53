/*
 * Leanback header item that carries menu data: a MenuItem category, a title kept apart from the
 * header name, a sort order, and enabled and locked flags. All of these can be changed through
 * setters.
 */
package app.ui.widgets;

import androidx.leanback.widget.HeaderItem;

import e.k.b.m.menu.MenuItem;

public class MediaItem extends HeaderItem {
    /**
     * Not set by the constructor, so it stays 0 until setSortOrder is called.
     */
    public int sortOrder;
    public String title;
    public MenuItem category;
    public boolean enabled;
    public boolean locked;

    /**
     * id and name go to HeaderItem. active becomes the enabled flag.
     */
    public MediaItem(long id, String name, MenuItem category, boolean active, String title, boolean locked) {
        super(id, name);
        this.category = category;
        this.title = title;
        enabled = active;
        this.locked = locked;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public String getTitle() {
        return title;
    }

    public MenuItem getCategory() {
        return category;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setCategory(MenuItem category) {
        this.category = category;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
