/*
 * Gives each user a marker colour from a fixed list of ten colour resources, held in one lazily
 * created instance. getInstance stores the context on its first call and builds the instance,
 * whose Init reads the colours through that context. Later calls return the same instance and
 * ignore the context they pass.
 */
package ir.evsavia.razavi.view.map;

import android.content.Context;

import ir.evsavia.razavi.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MapMarkerHelper {
    private static MapMarkerHelper mInstance = null;
    private List<Integer> PINS;
    private List<Integer> COLORS;
    private static Context mContext;

    /**
     * Init reads mContext, so the static context must be set first, as getInstance does.
     */
    public MapMarkerHelper() {
        Init();
    }

    private void Init() {
        List<Integer> pins = new ArrayList<>();
        pins.add(R.drawable.ic_new_map_pin);
        PINS = Collections.unmodifiableList(pins);

        List<Integer> colors = new ArrayList<>();
        colors.add(mContext.getResources().getColor(R.color.map_mark_color_green1));
        colors.add(mContext.getResources().getColor(R.color.map_mark_color_orange1));
        colors.add(mContext.getResources().getColor(R.color.map_mark_color_purple1));
        colors.add(mContext.getResources().getColor(R.color.map_mark_color_red1));
        colors.add(mContext.getResources().getColor(R.color.map_mark_color_blue1));
        colors.add(mContext.getResources().getColor(R.color.map_mark_color_green2));
        colors.add(mContext.getResources().getColor(R.color.map_mark_color_pink1));
        colors.add(mContext.getResources().getColor(R.color.map_mark_color_red2));
        colors.add(mContext.getResources().getColor(R.color.map_mark_color_orange2));
        colors.add(mContext.getResources().getColor(R.color.map_mark_color_blue2));
        COLORS = Collections.unmodifiableList(colors);
    }

    private int getColorSize() {
        return COLORS.size();
    }

    private List<Integer> getPins() {
        return PINS;
    }

    private List<Integer> getColors() {
        return COLORS;
    }

    public static MapMarkerHelper getInstance(Context context) {
        if (mInstance == null) {
            mContext = context;
            mInstance = new MapMarkerHelper();
        }
        return mInstance;
    }

    public int getUserColor(int userID) {
        // The colour is picked by userID modulo 10; for example, user 23 gives index 3, the red1
        // colour. A negative userID gives a negative index, which get rejects with an exception.
        return getColors().get(userID % getColorSize());
    }
}
