/*
 * Gson target for the getListComment reply: a status, the total count across all pages and the
 * current page's comments, with defaults kept for keys the reply omits.
 */
package com.rallevik.dragonsformcpe.connection.response;

import com.rallevik.dragonsformcpe.model.Comment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseCommentList implements Serializable {

    public String status = "";
    public int count_total = 0;
    public List<Comment> comments = new ArrayList<>();
}
