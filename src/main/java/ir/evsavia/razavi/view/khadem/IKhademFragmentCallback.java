/*
 * Receives the KhademItemEnum of an item clicked in KhademFragment.
 */
package ir.evsavia.razavi.view.khadem;

public interface IKhademFragmentCallback {
    public void onKhademItemClicked(KhademFragment.KhademItemEnum itemEnum);
}
