/*
 * Gson serialises this class as the body of getListNewsAdv. The constructor fixes paging and type,
 * while q, topic_id and the sort start at their any, newest-first defaults and are set afterwards.
 */
package com.rallevik.dragonsformcpe.model;

import java.io.Serializable;

/**
 * Body of a news list request. page starts at 1; type, topic_id 0 and q "" mean any.
 */
public class SearchBody implements Serializable {

    public int page;
    public int count;
    /** News.type wanted. */
    public int type;
    public String q = "";
    public long topic_id = 0;
    /**
     * With "DESC" on "id", larger ids come first.
     */
    public String sort_column = "id";
    public String sort_order = "DESC";

    public SearchBody(int page, int count, int type) {
        this.page = page;
        this.count = count;
        this.type = type;
    }
}
