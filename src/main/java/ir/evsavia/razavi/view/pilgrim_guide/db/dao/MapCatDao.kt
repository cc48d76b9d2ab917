/*
 * Room queries over map_cat: listing, lookup by id, replacing inserts and the newest time.
 */
package ir.evsavia.razavi.view.pilgrim_guide.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import ir.evsavia.razavi.model.database.models.MapCat

@Dao
interface MapCatDao {
    /**
     * Returns only active categories with textName 0, rows with expandable 0 before 1.
     */
    @Query("Select * from map_cat where active = 1 AND textName =0 ORDER BY expandable")
    fun getAllMapCat(): List<MapCat>

    @Query("SELECT * from map_cat where id=:id")
    suspend fun getMapCat(id: Long): MapCat?

    @Insert(onConflict = REPLACE)
    fun insertAll(list: List<MapCat>)

    /**
     * Null when map_cat is empty.
     */
    @Query("SELECT MAX(time) FROM map_cat")
    suspend fun maxTime(): Long?
}
