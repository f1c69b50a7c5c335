/*
 * Gson target for the getListNewsAdv reply: a status, count_total of all matches and the requested
 * page of News.
 */
package com.rallevik.dragonsformcpe.connection.response;

import com.rallevik.dragonsformcpe.model.News;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseNews implements Serializable {

    public String status = "";
    public int count_total = 0;
    public List<News> news = new ArrayList<>();
}
