package ir.evsavia.razavi.logic.webservices.models;

/** The body of a request that names one item by its id (a question, a competition). */
public class IdArgs {
    final long id;

    public IdArgs(long id) {
        this.id = id;
    }
}
