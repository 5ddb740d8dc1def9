/*
 * Room entity for search_history_record: one search key a user searched, with the time of the
 * search; Room generates db_id when a row is inserted with 0. Column names and NOT NULL flags match
 * the table PoPoDB_Impl creates.
 */
package os.imlive.module_db.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "search_history_record")
class SearchHistoryModel {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "db_id")
    var db_id = 0L

    @ColumnInfo(name = "user_id")
    var userId = 0L

    @ColumnInfo(name = "search_key")
    var searchKey: String = ""

    @ColumnInfo(name = "time")
    var time: Long = 0
}
