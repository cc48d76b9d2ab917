/*
 * Builds the lists of map sign models that a map screen shows and the searchable text-place
 * entries, and keeps some of the results in static fields. fillModel makes a short quick-access
 * list. fillModelAllSigns makes the full list and attaches conductor places, parsed from a GeoJSON
 * collection, to one of its entries. fillTextLayersPlaces turns text-label features into
 * PlaceSearch items and adds two fixed entries. Each sign pairs a drawable, usually a selected
 * drawable, a title resolved through the Context and usually a layer id; each call replaces the
 * static list it writes, so readers see whatever the last call produced.
 */
package ir.evsavia.razavi.view.haramMap;

import android.content.Context;
import android.util.Log;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.geometry.LatLng;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.view.map.MapSignModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MapSignsContainer {

    /**
     * Set to the exact list object returned by the latest fillModel call; it is null until
     * fillModel has run once.
     */
    public static List<MapSignModel> fastMapSignList;
    /**
     * Replaced wholesale by each fillModelAllSigns call; it starts as an empty list, so reads
     * before that call see no signs rather than null.
     */
    public static List<MapSignModel> mapSignList = new ArrayList<>();
    /**
     * Public static slot for text-layer search places; fillTextLayersPlaces returns its list
     * instead of storing it here, so a caller has to assign it if it needs the static copy.
     */
    public static List<PlaceSearch> textLayersPlaces;

    /**
     * Builds the five-entry quick list of four layer-backed signs and a trailing more entry, then
     * stores it in fastMapSignList before returning it. The field and the return value are the
     * same object. Only the first two entries are explicitly set inactive; the wheelchair and
     * conductor entries keep whatever active state MapSignModel starts with.
     */
    public static List<MapSignModel> fillModel(Context context) {
        List<MapSignModel> list = new ArrayList<>();
        MapSignModel modelFace5 = new MapSignModel();
        MapSignModel modelFace1 = new MapSignModel();

        modelFace1.setImageMapSign(R.drawable.ic_parking);
        modelFace1.setImageMapSignSelected(R.drawable.ic_parking_selected);
        modelFace1.setTitleMapSign(context.getString(R.string.txt_parking));
        // The layer id is a literal string, and the same literal is repeated for this sign in
        // fillModelAllSigns, so both places must change together to keep the two lists pointing at
        // the same layer.
        modelFace1.setLayerId("\u067e\u0627\u0631\u06a9\u06cc\u0646\u06af");
        modelFace1.setActiveMapSign(false);
        list.add(modelFace1);

        modelFace1 = new MapSignModel();
        modelFace1.setImageMapSign(R.drawable.ic_emergency);
        modelFace1.setImageMapSignSelected(R.drawable.ic_emergency_selected);
        modelFace1.setTitleMapSign(context.getString(R.string.txt_emergency));
        modelFace1.setLayerId("\u0627\u0648\u0631\u0698\u0627\u0646\u0633");
        modelFace1.setActiveMapSign(false);
        list.add(modelFace1);

        modelFace1 = new MapSignModel();
        modelFace1.setImageMapSign(R.drawable.ic_wheel_chair);
        modelFace1.setImageMapSignSelected(R.drawable.ic_wheel_chair_selected);
        modelFace1.setTitleMapSign(context.getString(R.string.txt_wheel_chair));
        modelFace1.setLayerId("\u0635\u0646\u062f\u0644\u06cc \u0686\u0631\u062e\u062f\u0627\u0631");
        list.add(modelFace1);

        modelFace5 = new MapSignModel();
        modelFace5.setImageMapSign(R.drawable.ic_conductor);
        modelFace5.setImageMapSignSelected(R.drawable.ic_conductor_selected);
        modelFace5.setTitleMapSign(context.getString(R.string.conductor));
        modelFace5.setLayerId("\u0628\u0631\u0646\u0627\u0645\u0647 \u0647\u0627\u06cc \u062d\u0631\u0645");
        list.add(modelFace5);

        // The last entry gets only an icon and a title, with no selected icon and no layer id,
        // unlike the four before it.
        modelFace5 = new MapSignModel();
        modelFace5.setImageMapSign(R.drawable.ic_more_vertical);
        modelFace5.setTitleMapSign(context.getString(R.string.txt_more));
        list.add(modelFace5);

        fastMapSignList = list;

        return list;
    }

    /**
     * Builds the full catalogue of 32 signs in a fixed order and explicitly sets every one of them
     * inactive; the first four match the layer signs of fillModel. Of the two collections passed
     * in, only conductorFeatureCollection is read. Each of its features adds one Place to the
     * conductor entry, while the other entries carry only a layer id. The finished list replaces
     * mapSignList and is returned as the same object. A null collection, or one with no features,
     * still yields the 32 signs but with no conductor places.
     */
    public static ArrayList<MapSignModel> fillModelAllSigns(Context context, FeatureCollection featureCollection, FeatureCollection conductorFeatureCollection) {

        ArrayList<MapSignModel> list = new ArrayList<MapSignModel>();
        MapSignModel modelFace = new MapSignModel();
        modelFace.setImageMapSign(R.drawable.ic_parking);
        modelFace.setImageMapSignSelected(R.drawable.ic_parking_selected);
        modelFace.setTitleMapSign(context.getString(R.string.txt_parking));
        modelFace.setLayerId("\u067e\u0627\u0631\u06a9\u06cc\u0646\u06af");
        modelFace.setActiveMapSign(false);
        list.add(modelFace);

        modelFace = new MapSignModel();
        modelFace.setImageMapSign(R.drawable.ic_emergency);
        modelFace.setImageMapSignSelected(R.drawable.ic_emergency_selected);
        modelFace.setTitleMapSign(context.getString(R.string.txt_emergency));
        modelFace.setLayerId("\u0627\u0648\u0631\u0698\u0627\u0646\u0633");
        modelFace.setActiveMapSign(false);
        list.add(modelFace);

        modelFace = new MapSignModel();
        modelFace.setImageMapSign(R.drawable.ic_wheel_chair);
        modelFace.setImageMapSignSelected(R.drawable.ic_wheel_chair_selected);
        modelFace.setTitleMapSign(context.getString(R.string.txt_wheel_chair));
        modelFace.setLayerId("\u0635\u0646\u062f\u0644\u06cc \u0686\u0631\u062e\u062f\u0627\u0631");
        modelFace.setActiveMapSign(false);
        list.add(modelFace);

        // Kept in its own variable because modelFace is reused for every later entry; the feature
        // loop at the end needs this exact instance to attach conductor places after the rest of
        // the list is built.
        MapSignModel modelFace5 = new MapSignModel();
        modelFace5.setImageMapSign(R.drawable.ic_conductor);
        modelFace5.setImageMapSignSelected(R.drawable.ic_conductor_selected);
        modelFace5.setTitleMapSign(context.getString(R.string.conductor));
        // Same literal layer id as the conductor entry in fillModel.
        modelFace5.setLayerId("\u0628\u0631\u0646\u0627\u0645\u0647 \u0647\u0627\u06cc \u062d\u0631\u0645");
        modelFace5.setActiveMapSign(false);
        list.add(modelFace5);

        modelFace = new MapSignModel();
        modelFace.setImageMapSign(R.drawable.ic_wc);
        modelFace.setImageMapSignSelected(R.drawable.ic_wc_selected);
        modelFace.setTitleMapSign(context.getString(R.string.txt_wc));
        modelFace.setLayerId("\u0633\u0631\u0648\u06cc\u0633 \u0628\u0647\u062f\u0627\u0634\u062a\u06cc");
        modelFace.setActiveMapSign(false);
        list.add(modelFace);

        modelFace = new MapSignModel();
        modelFace.setImageMapSign(R.drawable.ic_amanat);
        modelFace.setImageMapSignSelected(R.drawable.ic_amanat_selected);
        modelFace.setTitleMapSign(context.getString(R.string.txt_amanat_selected));
        modelFace.setLayerId("\u062f\u0641\u062a\u0631 \u0627\u0645\u0627\u0646\u0627\u062a \u0648\u0633\u0627\u0626\u0644");
        modelFace.setActiveMapSign(false);
        list.add(modelFace);

        modelFace = new MapSignModel();
        modelFace.setImageMapSign(R.drawable.ic_precious_objects);
        modelFace.setImageMapSignSelected(R.drawable.ic_precious_objects_selected);
        modelFace.setTitleMapSign(context.getString(R.string.txt_precious_objects));
        modelFace.setLayerId("\u062f\u0641\u062a\u0631 \u0627\u0645\u0627\u0646\u0627\u062a \u0646\u0642\u062f\u06cc \u0648 \u0627\u0634\u06cc\u0627\u0621 \u0627\u0631");
        modelFace.setActiveMapSign(false);
        list.add(modelFace);

        modelFace = new MapSignModel();
        modelFace.setImageMapSign(R.drawable.ic_elevator);
        modelFace.setImageMapSignSelected(R.drawable.ic_elevator_selected);
        modelFace.setTitleMapSign(context.getString(R.string.txt_elevator));
        modelFace.setLayerId("\u0622\u0633\u0627\u0646\u0633\u0648\u0631");
        modelFace.setActiveMapSign(false);
        list.add(modelFace);

        modelFace = new MapSignModel();
        modelFace.setImageMapSign(R.drawable.ic_escalator);
        modelFace.setImageMapSignSelected(R.drawable.ic_escalator_selected);
        modelFace.setTitleMapSign(context.getString(R.string.txt_escalator));
        modelFace.setLayerId("\u067e\u0644\u0647 \u0628\u0631\u0642\u06cc");
        modelFace.setActiveMapSign(false);
        list.add(modelFace);

        modelFace = new MapSignModel();
        modelFace.setImageMapSign(R.drawable.ic_ablution_feminine);
        modelFace.setImageMapSignSelected(R.drawable.ic_ablution_feminine_selected);
        modelFace.setTitleMapSign(context.getString(R.string.txt_ablution_feminine));
        modelFace.setLayerId("\u0648\u0636\u0648 \u062e\u0627\u0646\u0647 \u062e\u0648\u0627\u0647\u0631\u0627\u0646");
        modelFace.setActiveMapSign(false);
        list.add(modelFace);

        modelFace = new MapSignModel();
        modelFace.setImageMapSign(R.drawable.ic_mother_child);
        modelFace.setImageMapSignSelected(R.drawable.ic_mother_child_selected);
        modelFace.setTitleMapSign(context.getString(R.string.txt_mother_child));
        modelFace.setLayerId("\u0627\u062a\u0627\u0642 \u062e\u062f\u0645\u0627\u062a \u0645\u0627\u062f\u0631 \u0648 \u06a9\u0648\u062f\u06a9");
        modelFace.setActiveMapSign(false);
        list.add(modelFace);

        modelFace = new MapSignModel();
        modelFace.setImageMapSign(R.drawable.ic_found);
        modelFace.setImageMapSignSelected(R.drawable.ic_found_selected);
        modelFace.setTitleMapSign(context.getString(R.string.txt_found));
        modelFace.setLayerId("\u062f\u0641\u062a\u0631 \u0627\u0645\u0648\u0631 \u067e\u06cc\u062f\u0627\u0634\u062f\u06af\u0627\u0646 \u0648 \u0631\u0633\u06cc\u062f\u06af");
        modelFace.setActiveMapSign(false);
        list.add(modelFace);

        modelFace = new MapSignModel();
        modelFace.setImageMapSign(R.drawable.ic_general_shoemaking);
        modelFace.setImageMapSignSelected(R.drawable.ic_general_shoemaking_selected);
        modelFace.setTitleMapSign(context.getString(R.string.txt_general_shoe_making));
        // For this sign and several later ones, the layer id is the resolved title string itself,
        // so layer id and title are always equal, unlike the literal ids used for the entries
        // above.
        modelFace.setLayerId(context.getString(R.string.txt_general_shoe_making));
        modelFace.setActiveMapSign(false);
        list.add(modelFace);

        modelFace = new MapSignModel();
        modelFace.setImageMapSign(R.drawable.ic_shoe_men);
        modelFace.setImageMapSignSelected(R.drawable.ic_shoe_men_selected);
        modelFace.setTitleMapSign(context.getString(R.string.txt_shoe_men));
        modelFace.setLayerId(context.getString(R.string.txt_shoe_men));
        modelFace.setActiveMapSign(false);
        list.add(modelFace);

        modelFace = new MapSignModel();
        modelFace.setImageMapSign(R.drawable.ic_shoe_female);
        modelFace.setImageMapSignSelected(R.drawable.ic_shoe_female_selected);
        modelFace.setTitleMapSign(context.getString(R.string.txt_shoe_female));
        modelFace.setLayerId(context.getString(R.string.txt_shoe_female));
        modelFace.setActiveMapSign(false);
        list.add(modelFace);

        modelFace = new MapSignModel();
        modelFace.setImageMapSign(R.drawable.ic_entrance_exit);
        modelFace.setImageMapSignSelected(R.drawable.ic_entrance_exit_selected);
        modelFace.setTitleMapSign(context.getString(R.string.txt_entrance_exit));
        modelFace.setLayerId("\u0648\u0631\u0648\u062f\u06cc \u0648 \u062e\u0631\u0648\u062c\u06cc");
        modelFace.setActiveMapSign(false);
        list.add(modelFace);

        modelFace = new MapSignModel();
        modelFace.setImageMapSign(R.drawable.ic_displacement_pilgrim);
        modelFace.setImageMapSignSelected(R.drawable.ic_displacement_pilgrim_selected);
        modelFace.setTitleMapSign(context.getString(R.string.txt_displacement_pilgrim));
        modelFace.setLayerId("\u0627\u06cc\u0633\u062a\u06af\u0627\u0647 \u0632\u0627\u0626\u0631\u0628\u0631\u0647\u0627");
        modelFace.setActiveMapSign(false);
        list.add(modelFace);

        modelFace = new MapSignModel();
        modelFace.setImageMapSign(R.drawable.ic_maintenance_carriage);
        modelFace.setImageMapSignSelected(R.drawable.ic_maintenance_carriage_selected);
        modelFace.setTitleMapSign(context.getString(R.string.txt_maintenance_carriage));
        modelFace.setLayerId("\u0646\u06af\u0647\u062f\u0627\u0631\u06cc \u06a9\u0627\u0644\u0633\u06a9\u0647 \u06a9\u0648\u062f\u06a9");
        modelFace.setActiveMapSign(false);
        list.add(modelFace);

        modelFace = new MapSignModel();
        modelFace.setImageMapSign(R.drawable.ic_guide_pilgrim);
        modelFace.setImageMapSignSelected(R.drawable.ic_guide_pilgrim_selected);
        modelFace.setTitleMapSign(context.getString(R.string.txt_guide_pilgrim));
        modelFace.setLayerId("\u062e\u062f\u0645\u0627\u062a \u0641\u0631\u0647\u0646\u06af\u06cc \u0648 \u0631\u0627\u0647\u0646\u0645\u0627\u06cc \u0632\u0627\u0626\u0631");
        modelFace.setActiveMapSign(false);
        list.add(modelFace);

        modelFace = new MapSignModel();
        modelFace.setImageMapSign(R.drawable.ic_vows);
        modelFace.setImageMapSignSelected(R.drawable.ic_vows_selected);
        modelFace.setTitleMapSign(context.getString(R.string.txt_vows));
        modelFace.setLayerId("\u062f\u0641\u062a\u0631 \u0646\u0630\u0648\u0631\u0627\u062a");
        modelFace.setActiveMapSign(false);
        list.add(modelFace);

        modelFace = new MapSignModel();
        modelFace.setImageMapSign(R.drawable.ic_question_legal);
        modelFace.setImageMapSignSelected(R.drawable.ic_question_legal_selected);
        modelFace.setTitleMapSign(context.getString(R.string.txt_question_legal));
        modelFace.setLayerId("\u062f\u0641\u062a\u0631\u067e\u0627\u0633\u062e\u06af\u0648\u06cc\u06cc \u0628\u0647 \u0633\u0648\u0627\u0644\u0627\u062a \u062f\u06cc\u0646");
        modelFace.setActiveMapSign(false);
        list.add(modelFace);

        modelFace = new MapSignModel();
        modelFace.setImageMapSign(R.drawable.ic_burial);
        modelFace.setImageMapSignSelected(R.drawable.ic_burial_selected);
        modelFace.setTitleMapSign(context.getString(R.string.txt_burial));
        modelFace.setLayerId("\u062f\u0641\u062a\u0631 \u062e\u062f\u0645\u0627\u062a \u062a\u062f\u0641\u06cc\u0646 \u0648 \u0637\u0648\u0627\u0641");
        modelFace.setActiveMapSign(false);
        list.add(modelFace);

        modelFace = new MapSignModel();
        modelFace.setImageMapSign(R.drawable.ic_healing);
        modelFace.setImageMapSignSelected(R.drawable.ic_healing_selected);
        modelFace.setTitleMapSign(context.getString(R.string.txt_healing));
        modelFace.setLayerId("\u062f\u0627\u0631\u0627\u0644\u0634\u0641\u0627\u0621");
        modelFace.setActiveMapSign(false);
        list.add(modelFace);

        modelFace = new MapSignModel();
        modelFace.setImageMapSign(R.drawable.ic_behesht_samen);
        modelFace.setImageMapSignSelected(R.drawable.ic_behesht_samen_selected);
        modelFace.setTitleMapSign(context.getString(R.string.txt_behesht_samen));
        modelFace.setLayerId("\u0628\u0647\u0634\u062a \u062b\u0627\u0645\u0646");
        modelFace.setActiveMapSign(false);
        list.add(modelFace);

        modelFace = new MapSignModel();
        modelFace.setImageMapSign(R.drawable.ic_book_store);
        modelFace.setImageMapSignSelected(R.drawable.ic_book_store_selected);
        modelFace.setTitleMapSign(context.getString(R.string.txt_book_store));
        modelFace.setLayerId("\u0641\u0631\u0648\u0634\u06af\u0627\u0647 \u06a9\u062a\u0627\u0628 \u0648 \u06a9\u062a\u0627\u0628\u062e\u0627\u0646\u0647");
        modelFace.setActiveMapSign(false);
        list.add(modelFace);

        modelFace = new MapSignModel();
        modelFace.setImageMapSign(R.drawable.ic_souvenirs_cultural);
        modelFace.setImageMapSignSelected(R.drawable.ic_souvenirs_cultural_selected);
        modelFace.setTitleMapSign(context.getString(R.string.txt_souvenirs_cultural));
        modelFace.setLayerId("\u0633\u0648\u063a\u0627\u062a \u0641\u0631\u0647\u0646\u06af\u06cc");
        modelFace.setActiveMapSign(false);
        list.add(modelFace);

        modelFace = new MapSignModel();
        modelFace.setImageMapSign(R.drawable.ic_lost_things);
        modelFace.setImageMapSignSelected(R.drawable.ic_lost_things_selected);
        modelFace.setTitleMapSign(context.getString(R.string.txt_lost_things));
        modelFace.setLayerId("\u062f\u0641\u062a\u0631 \u0646\u06af\u0647\u062f\u0627\u0631\u06cc \u0627\u0634\u06cc\u0627\u0621 \u06af\u0645\u0634\u062f\u0647");
        modelFace.setActiveMapSign(false);
        list.add(modelFace);

        modelFace = new MapSignModel();
        modelFace.setImageMapSign(R.drawable.ic_amaken);
        modelFace.setImageMapSignSelected(R.drawable.ic_amaken_selected);
        modelFace.setTitleMapSign(context.getString(R.string.txt_amaken));
        modelFace.setLayerId(context.getString(R.string.txt_amaken));
        modelFace.setActiveMapSign(false);
        list.add(modelFace);

        modelFace = new MapSignModel();
        modelFace.setImageMapSign(R.drawable.ic_amaken_learn);
        modelFace.setImageMapSignSelected(R.drawable.ic_amaken_learn_selected);
        modelFace.setTitleMapSign(context.getString(R.string.txt_amaken_learn));
        modelFace.setLayerId(context.getString(R.string.txt_amaken_learn));
        modelFace.setActiveMapSign(false);
        list.add(modelFace);

        modelFace = new MapSignModel();
        modelFace.setImageMapSign(R.drawable.ic_revagh);
        modelFace.setImageMapSignSelected(R.drawable.ic_revagh_selected_png);
        modelFace.setTitleMapSign(context.getString(R.string.txt_revagh));
        modelFace.setLayerId(context.getString(R.string.txt_revagh));
        modelFace.setActiveMapSign(false);
        list.add(modelFace);

        modelFace = new MapSignModel();
        modelFace.setImageMapSign(R.drawable.ic_maghaber);
        modelFace.setImageMapSignSelected(R.drawable.ic_maghaber_selected_png);
        modelFace.setTitleMapSign(context.getString(R.string.txt_maghaber));
        modelFace.setLayerId(context.getString(R.string.txt_maghaber));
        modelFace.setActiveMapSign(false);
        list.add(modelFace);

        modelFace = new MapSignModel();
        modelFace.setImageMapSign(R.drawable.ic_amaken_mhm);
        modelFace.setImageMapSignSelected(R.drawable.ic_amaken_mhm_selected_png);
        modelFace.setTitleMapSign(context.getString(R.string.txt_amaken_mhm));
        modelFace.setLayerId(context.getString(R.string.txt_amaken_mhm));
        modelFace.setActiveMapSign(false);
        list.add(modelFace);

        // These log calls only report the input and feature count and do not change the result.
        Log.e("feature", "conductorFeatureCollection: " + conductorFeatureCollection);
        // A null collection skips place attachment entirely; the sign list is still stored and
        // returned.
        if (conductorFeatureCollection != null) {
            List<Feature> conductorFeatureList = conductorFeatureCollection.features();
            Log.e("feature", "conductorFeatureList: " + conductorFeatureList);
            if (conductorFeatureList != null && !conductorFeatureList.isEmpty()) {
                Log.e("feature", "conductorFeatureList.size: " + conductorFeatureList.size());
                for (Feature feature : conductorFeatureList) {
                    Log.e("feature", "feature.getStringProperty(title) " + feature.getStringProperty("finaltype"));
                    // Starts as null so that a feature whose coordinates cannot be parsed still
                    // produces a Place, just without a location.
                    LatLng location = null;
                    try {
                        // Coordinates are read by serializing the feature back to JSON and walking
                        // geometry.coordinates. This works only when coordinates is a flat number
                        // pair, as for a Point. With nested arrays, getDouble throws a
                        // JSONException and location stays null.
                        JSONObject feature1 = new JSONObject(feature.toJson());
                        JSONObject geometry = feature1.getJSONObject("geometry");
                        JSONArray coordinates = geometry.getJSONArray("coordinates");
                        // GeoJSON stores a position as [longitude, latitude], so index 1 is the
                        // latitude and index 0 the longitude; for [59.6, 36.3] this gives lat 36.3
                        // and lng 59.6.
                        double lat = coordinates.getDouble(1);
                        double lng = coordinates.getDouble(0);
                        location = new LatLng(lat, lng);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Places are appended in feature order to the list held by the conductor
                    // entry, titled from the finaltype property, including any whose location
                    // stayed null.
                    modelFace5.getPlaceList().add(new Place(feature.getStringProperty("finaltype"), location));
                }
            }
        }

        mapSignList = list;
        return list;
    }

    /**
     * Converts each text-label feature into a PlaceSearch tagged with HaramMap.textPlaceLayerId,
     * carrying the feature's title, id and showInPilgrimGuide properties. It then appends two
     * fixed entries that have their own layer ids and hard-coded coordinates. A null collection or
     * a null feature list returns an empty list at once, so in those cases the two fixed entries
     * are not added either. A new list is built on each call and is not stored in any static
     * field.
     */
    public static List<PlaceSearch> fillTextLayersPlaces(FeatureCollection textPlaceFeatureCollection) {
        List<PlaceSearch> pinsAndersPlacePlaces = new ArrayList<>();
        if (textPlaceFeatureCollection == null){
            return pinsAndersPlacePlaces;
        }
        List<Feature> textPlacesFeatureList = textPlaceFeatureCollection.features();
        if (textPlacesFeatureList == null){
            return pinsAndersPlacePlaces;
        }
        for (Feature feature : textPlacesFeatureList) {
            // Zero is the fallback when coordinates cannot be parsed, so a malformed feature still
            // appears in the list at lat 0, lng 0 instead of being skipped.
            double lat = 0;
            double lng = 0;
            try {
                JSONObject feature1 = new JSONObject(feature.toJson());
                JSONObject geometry = feature1.getJSONObject("geometry");
                JSONArray coordinates = geometry.getJSONArray("coordinates");
                // Same [longitude, latitude] order as in fillModelAllSigns: index 1 is the
                // latitude and index 0 the longitude.
                lat = coordinates.getDouble(1);
                lng = coordinates.getDouble(0);
            } catch (JSONException e) {
                e.printStackTrace();
                // Reset here because the latitude may already have been read when reading the
                // longitude failed; without this reset a feature could keep a real latitude paired
                // with a zero longitude.
                lat = 0;
                lng = 0;
            }
            // setId and setShowInPilgrimGuide return this, which is what lets them be chained onto
            // the constructor; showInPilgrimGuide is kept as the raw string property and is not
            // parsed into a boolean.
            PlaceSearch place = new PlaceSearch(HaramMap.textPlaceLayerId, feature.getStringProperty("title"), lat, lng)
                    .setId(feature.getStringProperty("id"))
                    .setShowInPilgrimGuide(feature.getStringProperty("showInPilgrimGuide"));
            pinsAndersPlacePlaces.add(place);
        }
        // The two fixed entries always come after every feature-derived entry and use their own
        // layer ids instead of the text-place layer id, so they can be told apart by layer id.
        pinsAndersPlacePlaces.add(new PlaceSearch("cyan-gonbad", "\u0645\u0633\u062c\u062f \u06af\u0648\u0647\u0631\u0634\u0627\u062f", 36.28739143397141, 59.61460142323624));
        pinsAndersPlacePlaces.add(new PlaceSearch("gold-gonbad", "\u0636\u0631\u06cc\u062d \u0645\u0637\u0647\u0631 \u0627\u0645\u0627\u0645 \u0631\u0636\u0627 (\u0639)", 36.288015849128314, 59.61556313243412));

        return pinsAndersPlacePlaces;
    }


}
