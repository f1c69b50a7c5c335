/*
 * Gson target for the info reply; info stays null when the JSON omits it.
 */
package com.rallevik.dragonsformcpe.connection.response;

import com.rallevik.dragonsformcpe.model.Info;

import java.io.Serializable;

public class ResponseInfo implements Serializable {

    public String status = "";
    public Info info = null;

}
