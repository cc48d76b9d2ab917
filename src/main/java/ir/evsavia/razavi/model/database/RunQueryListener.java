/*
 * Callback pair typed by T: one method returns a T and the other accepts one.
 */
package ir.evsavia.razavi.model.database;

public interface RunQueryListener<T> {

    T onBackground();

    void onPostExecute(T data);
}
