/*
 * Gson target for a comment-add reply: a result code plus the stored comment.
 */
package com.rallevik.dragonsformcpe.connection.response;

import com.rallevik.dragonsformcpe.model.Comment;

import java.io.Serializable;

public class ResponseCommentAdd implements Serializable {

    public String code = "";
    public Comment comment = new Comment();
}
