/*
 * The two item sources; News starts with DEFAULT, so an item read from the server needs no
 * marking.
 */
package com.rallevik.dragonsformcpe.model.type;

/**
 * Where a shown item comes from: the server (DEFAULT) or the saved bookmarks.
 */
public enum SourceType {
    DEFAULT, SAVED
}
