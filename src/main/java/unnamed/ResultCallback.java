/*
 * Callback reporting only whether an operation succeeded or failed, with no data.
 */
package unnamed;

public interface ResultCallback {

    void onSuccess();

    void onFailure();
}
