/*
 * Room entity for fun_table that stores a frequency count and a time for each user and fun_flag;
 * Room generates db_id when a row is inserted with 0.
 */
package os.imlive.module_db.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "fun_table")
class FunTimesData{
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "db_id")
    var db_id = 0L

    @ColumnInfo(name = "user_id")
    var userId = 0L

    @ColumnInfo(name = "fun_flag" )
    var funFlag : String  = ""

    @ColumnInfo(name = "fun_frequency" )
    var funFrequency: Int = 0

    @ColumnInfo(name = "fun_time" )
    var funTime: Long = 0
}
