/*
 * Lets the hosting screen react when the form's priority row is tapped.
 */
package ir.evsavia.razavi.view.support;

public interface IReportPriorityFragmentCallback {
  void onReportPriorityClicked();
}
