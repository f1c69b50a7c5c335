/*
 * Room DAO over the notification table. Room generates the abstract queries, and the one concrete
 * method only forwards to getNotifications. Pages are fetched by row offset, so a caller wanting
 * page n (counting from 0) passes n times 30.
 */
package dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import model.NotificationItem;

/**
 * The notifications table, newest first, in pages of 30.
 */
@Dao
public abstract class BookmarkDao {

    @Query("SELECT COUNT(*) FROM notification WHERE read = 0")
    public abstract int getUnreadCount();

    @Query("SELECT COUNT(*) FROM notification")
    public abstract int getTotalCount();

    /**
     * id DESC breaks ties between equal dates so the paging order stays stable; offset 30 returns
     * rows 31 to 60.
     */
    @Query("SELECT * FROM notification ORDER BY date DESC, id DESC LIMIT 30 OFFSET :offset")
    public abstract List<NotificationItem> getNotifications(int offset);

    public List<NotificationItem> getNotificationByPage(int offset) {
        return getNotifications(offset);
    }

    /**
     * Returns the generated row id, which ShowNotification uses as the notification id.
     */
    @Insert
    public abstract long insert(NotificationItem item);

    /**
     * An unknown id matches no row and changes nothing.
     */
    @Query("UPDATE notification SET read = 1 WHERE id = :id")
    public abstract void markRead(long id);

    @Query("DELETE FROM notification WHERE id = :id")
    public abstract void deleteNotification(long id);

    @Query("DELETE FROM notification")
    public abstract void deleteAllNotification();
}
