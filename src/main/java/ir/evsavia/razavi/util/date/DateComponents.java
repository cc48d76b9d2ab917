package ir.evsavia.razavi.util.date;

/**
 * A calendar date as year, month (1-based) and day.
 */
public interface DateComponents {
    int getYear();

    int getMonth();

    int getDay();
}
