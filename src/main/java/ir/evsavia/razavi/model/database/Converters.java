/*
 * Room type converters that store a seven-int array as its Arrays.toString text and a DateTime as
 * epoch milliseconds, each method reversing its partner.
 */
package ir.evsavia.razavi.model.database;

import androidx.room.TypeConverter;

import ir.evsavia.razavi.view.calendar.utils.DateTime;

import java.util.Arrays;
import java.util.Date;

public class Converters {
    @TypeConverter
    public static int[] StrToArray(String data) {
        // Null or empty text reads back as a null array.
        if (data == null || data.equals("")) {
            return null;
        }
        int[] lst = new int[7];
        // Brackets are stripped, so "[1, 2, 3, 4, 5, 6, 7]" splits into seven pieces; fewer than
        // seven give null, extra pieces are ignored, and a non-number throws
        // NumberFormatException.
        data = data.substring(1, data.length() - 1);
        String[] slst = data.split(", ");
        if (slst.length < 7) {
            return null;
        } else {
            for (int i = 0; i < 7; i++) {
                lst[i] = Integer.parseInt(slst[i]);
            }
            return lst;
        }

    }

    @TypeConverter
    public static String arrayToString(int[] data) {
        if (data == null) {
            return null;
        } else {
            return Arrays.toString(data);
        }
    }

    @TypeConverter
    public static long dateTimeToLong(DateTime dateTime) {
        // A null DateTime is stored as 0.
        return dateTime == null ? 0 : dateTime.getTime();
    }

    @TypeConverter
    public static DateTime longToDateTime(long date) {
        return new DateTime(new Date(date));
    }
}
