/*
 * One comment as filled from a comment list reply; user_id links it to its writer, and the empty
 * defaults remain for keys the reply leaves out.
 */
package com.rallevik.dragonsformcpe.model;

import java.io.Serializable;

/**
 * name and image are the writer's; date is in milliseconds.
 */
public class Comment implements Serializable {

    public long id = 0;
    public long user_id = 0;
    public String name = "";
    public String image = "";
    public String comment = "";
    public long date = 0;
}
