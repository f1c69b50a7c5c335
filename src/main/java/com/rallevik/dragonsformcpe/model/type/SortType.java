/*
 * Sort options; SearchFilter.isDefault treats only DEFAULT as the unchanged state.
 */
package com.rallevik.dragonsformcpe.model.type;

public enum SortType {
    DEFAULT, OLD_TIME, HIGH_VIEW, LOW_VIEW
}
