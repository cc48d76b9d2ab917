/*
 * Callback contract for a network call that returns a T. It has start and finish hooks plus
 * separate outcomes for success, error, no data and no internet connection.
 */
package ir.evsavia.razavi.model;

public interface BaseResponseNetwork<T> {

    void onError(String message);

    void onFinish();

    void onStart();

    // no caller implements or calls it
    default void onExpireToken() {}

    void onErrorInternetConnection();

    void onNoData(String message);

    /**
     * Receives the parsed response object.
     */
    void onSuccess(T response);
}
