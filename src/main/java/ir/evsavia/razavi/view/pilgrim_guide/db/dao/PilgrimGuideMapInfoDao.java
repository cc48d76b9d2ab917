/*
 * Declares the reads and writes for PilgrimGuideMapInfo rows and their Image records. Each method
 * taking a Continuation is a Kotlin suspend function seen from Java, and returns either the
 * suspension marker or its result.
 */
package ir.evsavia.razavi.view.pilgrim_guide.db.dao;

import androidx.lifecycle.LiveData;

import ir.evsavia.razavi.model.database.models.Image;
import ir.evsavia.razavi.model.database.models.PilgrimGuideMapInfo;
import ir.evsavia.razavi.model.database.models.PilgrimGuideWithImages;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface PilgrimGuideMapInfoDao {

  /**
   * Children are looked up by parent id, and the LiveData is observed for updates.
   */
  LiveData<List<PilgrimGuideMapInfo>> getPilgrimGuideMapInfoLiveData(long parentId);

  Object pilgrimGuideMapInfo(long id, Continuation<? super PilgrimGuideMapInfo> continuation);

  Object pilgrimGuideMapInfoByParentId(long parentId, Continuation<? super PilgrimGuideMapInfo> continuation);

  PilgrimGuideWithImages getPilgrimGuideWithImages(long id);

  Object maxTimePilgrimGuide(Continuation<? super Long> continuation);

  Object maxTimePilgrimGuideImage(Continuation<? super Long> continuation);

  /**
   * Blocking batch writes; the map-info rows and the images are inserted through separate methods.
   */
  void insertAll(List<PilgrimGuideMapInfo> guideMapInfoList);

  Object getPilgrimGuideMapInfoCount(long parent, Continuation<? super Integer> continuation);

  List<PilgrimGuideMapInfo> getHaramMapTextInfo();

  List<PilgrimGuideMapInfo> getHaramMapSymbolInfo();

  void insertAllImages(List<Image> images);
}
