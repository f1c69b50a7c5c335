/*
 * Room entity for the notification table. id is 0 before insert so autoGenerate assigns the key,
 * and read starts false so new rows count as unread in getUnreadCount.
 */
package model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * A stored notification. date is in milliseconds; type picks the label (ActivityUtils.getTypeName).
 */
@Entity(tableName = "notification")
public class NotificationItem implements Serializable {
    /** The daily 17:30 reminder (utils.ShowNotification). */
    public static final String TYPE_DAILY = "DAILY";

    @PrimaryKey(autoGenerate = true)
    public long id;
    public String title = "";
    public String content = "";
    public long date;
    public String type = "";
    public boolean read;
}
