/*
 * Gson target for a reply that holds only a status and a message text.
 */
package com.rallevik.dragonsformcpe.connection.response;

import java.io.Serializable;

public class ResponseDevice implements Serializable {

    public String status = "";
    public String message = "";
}
