package ir.evsavia.razavi.view.pilgrim_guide.db.dao;

import androidx.lifecycle.LiveData;

import ir.evsavia.razavi.model.database.models.Image;
import ir.evsavia.razavi.model.database.models.PilgrimGuideMapInfo;
import ir.evsavia.razavi.model.database.models.PilgrimGuideWithImages;

import java.util.List;

import kotlin.w.d;

public interface PilgrimGuideMapInfoDao {

  LiveData<List<PilgrimGuideMapInfo>> getPilgrimGuideMapInfoLiveData(long parentId);

  Object pilgrimGuideMapInfo(long id, d<? super PilgrimGuideMapInfo> continuation);

  Object pilgrimGuideMapInfoByParentId(long parentId, d<? super PilgrimGuideMapInfo> continuation);

  PilgrimGuideWithImages getPilgrimGuideWithImages(long id);

  Object maxTimePilgrimGuide(d<? super Long> continuation);

  Object maxTimePilgrimGuideImage(d<? super Long> continuation);

  void insertAll(List<PilgrimGuideMapInfo> guideMapInfoList);

  Object getPilgrimGuideMapInfoCount(long parent, d<? super Integer> continuation);

  List<PilgrimGuideMapInfo> getHaramMapTextInfo();

  List<PilgrimGuideMapInfo> getHaramMapSymbolInfo();

  void insertAllImages(List<Image> images);
}
