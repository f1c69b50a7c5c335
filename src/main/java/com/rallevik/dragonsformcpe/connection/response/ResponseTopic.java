/*
 * Gson target for both topic endpoints: a status, the total count used for paging, and either one
 * page of topics or all names.
 */
package com.rallevik.dragonsformcpe.connection.response;

import com.rallevik.dragonsformcpe.model.Topic;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseTopic implements Serializable {

    public String status = "";
    public int count_total = 0;
    public List<Topic> topics = new ArrayList<>();
}
