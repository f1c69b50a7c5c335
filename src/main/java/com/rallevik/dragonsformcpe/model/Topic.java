/*
 * One topic as Gson fills it from the home, topic and details replies, with defaults covering keys
 * the reply omits.
 */
package com.rallevik.dragonsformcpe.model;

import java.io.Serializable;

public class Topic implements Serializable {

    public long id = 0;
    public String name = "";
    /** Image name. */
    public String icon = "";
    /** Number of items in this topic. */
    public int total_news = 0;
}
