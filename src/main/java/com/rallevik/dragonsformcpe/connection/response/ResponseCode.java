/*
 * Gson target for a reply that carries a result code and a user object.
 */
package com.rallevik.dragonsformcpe.connection.response;

import com.rallevik.dragonsformcpe.model.User;

import java.io.Serializable;

public class ResponseCode implements Serializable {

    public String code = "";
    public User user = new User();

}
