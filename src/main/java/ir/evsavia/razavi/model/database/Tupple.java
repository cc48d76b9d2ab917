/*
 * Holds four values of independent types, set once in the constructor and read through accessors;
 * there are no setters, though the held objects may themselves be mutable.
 */
package ir.evsavia.razavi.model.database;

public class Tupple<X, Y, Z, W> {

    private X mFirst;
    private Y mSecond;
    private Z mThird;
    private W mForth;


    public Tupple(X first, Y second, Z third, W forth) {
        mFirst = first;
        mSecond = second;
        mThird = third;
        mForth = forth;
    }

    public X first() {
        return mFirst;
    }

    public W forth() {
        return mForth;
    }

    public Y second() {
        return mSecond;
    }

    public Z third() {
        return mThird;
    }
}
