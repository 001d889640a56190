/*
 * Pairs one inner JSON array of image items with its index in the response's app_data array;
 * AppConfig builds one per array.
 */
package com.mobile.legend.wallpaper.hdnew;

import org.json.JSONArray;

public class ImageRow {
    private final int index;
    private final JSONArray items;

    public ImageRow(JSONArray items, int index) {
        this.items = items;
        this.index = index;
    }

    public JSONArray getItems() {
        return this.items;
    }

    public int getIndex() {
        return this.index;
    }
}
