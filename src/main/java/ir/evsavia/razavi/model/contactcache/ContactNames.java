package ir.evsavia.razavi.model.contactcache;

import android.content.Context;

import ir.evsavia.razavi.utils.PhoneFormatter;

/**
 * The name to show for a phone number: the name saved in the phone's contacts when there is one,
 * otherwise the name the server gave.
 */
public class ContactNames {
    private ContactNames() {
    }

    public static String getDisplayName(Context context, String mobile, String serverName) {
        if (mobile != null) {
            ContactRow row = NewContactCache.getInstance(context).getContactRow(PhoneFormatter.format(mobile));
            if (row != null && row.getName() != null && !row.getName().trim().isEmpty()) return row.getName();
        }
        return serverName;
    }
}
