/*
 * Gson target for the getNewsDetails reply. news starts as an empty News and the lists start
 * empty, so screens reading a reply with missing keys see blanks instead of nulls.
 */
package com.rallevik.dragonsformcpe.connection.response;

import com.rallevik.dragonsformcpe.model.News;
import com.rallevik.dragonsformcpe.model.Topic;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * gallery holds image names; related holds other items of the same topics.
 */
public class ResponseNewsDetails implements Serializable {

    public String status = "";
    public News news = new News();
    public List<Topic> topics = new ArrayList<>();
    public List<String> gallery = new ArrayList<>();
    public List<News> related = new ArrayList<>();
}
