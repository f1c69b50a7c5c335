/*
 * Gson target for the getHome reply: a status, the topic list and the featured items, with empty
 * lists kept when the server omits a key.
 */
package com.rallevik.dragonsformcpe.connection.response;

import com.rallevik.dragonsformcpe.model.News;
import com.rallevik.dragonsformcpe.model.Topic;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseHome implements Serializable {

    public String status = "";
    public List<Topic> topic = new ArrayList<>();
    public List<News> featured = new ArrayList<>();
}
