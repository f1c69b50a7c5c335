/*
 * Request body for addComment. The constructor maps its camelCase arguments onto snake_case fields
 * because those field names are the keys Gson writes into the JSON.
 */
package com.rallevik.dragonsformcpe.model;

import java.io.Serializable;

public class CommentBody implements Serializable {

    public long news_id;
    public long user_id;
    public String comment;

    public CommentBody(long newsId, long userId, String text) {
        this.news_id = newsId;
        this.user_id = userId;
        this.comment = text;
    }
}
