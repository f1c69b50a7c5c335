/*
 * Body of registerDevice; Gson sends each field as a JSON key under its own name.
 */
package com.rallevik.dragonsformcpe.model;

import java.io.Serializable;

public class DeviceInfo implements Serializable {

    public String device_name = "";
    public String os_version = "";
    public String app_version = "";
    public String device_id = "";
    public String regid = "";
}
