/*
 * Callbacks through which AnnouncementManager.fetch reports a parsed response or an error code.
 */
package announcement;

public interface AnnouncementListener {
    public void onLoaded();
    public void onFailed(int code);
}
