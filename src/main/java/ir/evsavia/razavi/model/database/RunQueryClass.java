/*
 * No-op RunQueryListener: onBackground yields null and onPostExecute ignores its argument.
 */
package ir.evsavia.razavi.model.database;

public class RunQueryClass<T> implements RunQueryListener<T> {
    @Override
    public T onBackground() {
        return null;
    }

    @Override
    public void onPostExecute(T data) {

    }
}
