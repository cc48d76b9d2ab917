/*
 * Room data access for PilgrimGuideCat, whose rows nest through parent_id. It offers a bulk insert
 * that replaces rows on conflict, the newest time value, observable children of a parent, a child
 * count and a lookup by id.
 */
package ir.evsavia.razavi.view.pilgrim_guide.db.dao

import androidx.annotation.Nullable
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import ir.evsavia.razavi.model.database.models.PilgrimGuideCat

@Dao
interface PilgrimGuideCatDao {
    @Insert(onConflict = REPLACE)
    fun insertAll(items: List<PilgrimGuideCat>)

    /**
     * Null on an empty table; the sync closure reads this value and passes it, possibly null, into
     * its server request.
     */
    @Nullable
    @Query("Select max(`time`) from PilgrimGuideCat")
    suspend fun maxTime(): Long?

    @Query("Select * from PilgrimGuideCat where parent_id=:parentId")
    fun getAllPilgrimGuideCat(parentId: Long = 0): LiveData<List<PilgrimGuideCat>>

    @Query("Select COUNT(*) from PilgrimGuideCat where parent_id=:parentId")
    suspend fun getPilgrimGuideCatChildCount(parentId: Long): Int

    @Query("Select * from PilgrimGuideCat where id=:id")
    suspend fun getPilgrimGuideCat(id: Long): PilgrimGuideCat
}
