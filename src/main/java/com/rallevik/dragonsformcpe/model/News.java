/*
 * Serves both as the Gson target for news replies and as the Room entity for the bookmark table,
 * so renaming a field changes both the JSON key and the column name.
 */
package com.rallevik.dragonsformcpe.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.rallevik.dragonsformcpe.model.type.SourceType;

import java.io.Serializable;

/**
 * One catalogue item as the server sends it; also a row of the bookmark table. Image and file are
 * names, the app builds their URLs. date is in milliseconds.
 */
@Entity(tableName = "bookmark")
public class News implements Serializable {

    /**
     * The server's id is reused as the primary key, so bookmarking the same item twice targets the
     * same row.
     */
    @PrimaryKey
    public long id = 0;
    public String title = "";
    public String content = "";
    public String image = "";
    /** 1 add-on, 2 map, 3 texture pack, 4 skin. */
    public int type = 0;
    public long total_view = 0;
    public long total_comment = 0;
    public long date = 0;
    /** Name of the file the download button fetches. */
    public String file = "";
    public SourceType source_type = SourceType.DEFAULT;

    /** Key of this item's downloaded file path in the "status_download_file" preferences. */
    public String generateKey() {
        // For example, id 15 and file "pack.mcaddon" give "news_15_pack.mcaddon"; a changed file
        // name produces a new key.
        return "news_" + id + "_" + file;
    }
}
