/*
 * Lets the hosting screen react to taps on the type, subject and relevant rows.
 */
package ir.evsavia.razavi.view.support;

public interface IReportTypeFragmentCallback {
  void onReportTypeClicked();

  void onReportSubjectClicked();

  void onReportRelevantClicked();
}
