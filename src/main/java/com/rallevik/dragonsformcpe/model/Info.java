/*
 * Holds a single flag that defaults to true, so a reply without the key counts as active.
 */
package com.rallevik.dragonsformcpe.model;

import java.io.Serializable;

/**
 * active false = this app version is retired and the user is asked to update.
 */
public class Info implements Serializable {

    public boolean active = true;
}
