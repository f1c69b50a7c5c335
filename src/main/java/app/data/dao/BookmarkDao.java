/*
 * Room access to the bookmark table: a paged read newest-first by rowid, a count,
 * insert-or-replace, delete by id, and an existence check used to flip the bookmark button.
 */
package app.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.rallevik.dragonsformcpe.model.News;

import java.util.ArrayList;
import java.util.List;

/**
 * Bookmarked News, in pages of 20.
 */
@Dao
public abstract class BookmarkDao {

    /**
     * The offset counts rows, not pages: offset 20 returns rows 21 to 40.
     */
    @Query("SELECT * FROM bookmark ORDER BY rowid DESC LIMIT 20 OFFSET :offset")
    public abstract List<News> getBookmarkPage(int offset);

    public ArrayList<News> getBookmarks(int offset) {
        // Copies Room's list into an ArrayList for callers that need that type.
        return new ArrayList<>(getBookmarkPage(offset));
    }

    @Query("SELECT COUNT(*) FROM bookmark")
    public abstract int getBookmarkCount();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void saveBookmark(News news);

    @Query("DELETE FROM bookmark WHERE id = :id")
    public abstract void removeBookmark(long id);

    @Query("SELECT COUNT(*) > 0 FROM bookmark WHERE id = :id")
    public abstract boolean isBookmarked(long id);
}
