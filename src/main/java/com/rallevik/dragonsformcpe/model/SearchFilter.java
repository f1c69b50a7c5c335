/*
 * Holds the filter choices between screens and is Serializable so it can travel as an Intent
 * extra.
 */
package com.rallevik.dragonsformcpe.model;

import com.rallevik.dragonsformcpe.model.type.SortType;

import java.io.Serializable;

/**
 * What the search screen filters by: a topic (null = any), a News.type (0 = any) and a sort.
 * The filter screen edits it and hands it back as "RESULT_DATA".
 */
public class SearchFilter implements Serializable {

    public Topic topic = null;
    public int type = 0;
    public SortBy sort_by;

    public SearchFilter(SortBy sort_by) {
        this.sort_by = sort_by;
    }

    /**
     * Returns true only with no topic, any type and a DEFAULT sort; sort_by must not be null, or
     * reading its type throws NullPointerException.
     */
    public boolean isDefault() {
        return topic == null && type == 0 && sort_by.type == SortType.DEFAULT;
    }
}
