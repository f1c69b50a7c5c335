/*
 * Immutable sort option that pairs a SortType and a display label with the column and order
 * strings sent in the request.
 */
package com.rallevik.dragonsformcpe.model;

import com.rallevik.dragonsformcpe.model.type.SortType;

import java.io.Serializable;

/**
 * A sort option: the server sorts the news by column ("id", "date", "total_view") in order
 * ("ASC" or "DESC").
 */
public class SortBy implements Serializable {

    public final SortType type;
    public final String label;
    public final String column;
    public final String order;

    /**
     * Nothing checks column or order here, so callers must pass one of the documented values.
     */
    public SortBy(SortType type, String label, String column, String order) {
        this.type = type;
        this.label = label;
        this.column = column;
        this.order = order;
    }
}
