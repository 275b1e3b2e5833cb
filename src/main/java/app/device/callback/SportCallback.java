/*
 * Reports a sport session's start, per-step progress, stop, finish and a SportModleInfo model.
 */
package app.device.callback;

import com.melrenia.zhbraceletsdk.bean.SportModleInfo;

public interface SportCallback {

  void onStart();

  void onProgress(int step, int progress);

  void onStop();

  void onSportModel(SportModleInfo sportModel);

  void onFinish();

}
