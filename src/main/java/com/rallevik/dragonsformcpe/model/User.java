/*
 * The user ThisApp holds; ActivitySettings shows its email and sends its id as text with the
 * deletion request.
 */
package com.rallevik.dragonsformcpe.model;

import java.io.Serializable;

/**
 * id 0 = not registered yet. password is kept as the server stores it (Base64 three times over).
 */
public class User implements Serializable {

    public long id = 0;
    public String name = "";
    public String email = "";
    public String image = "";
    public String password = "";
}
