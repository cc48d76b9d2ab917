/*
 * Response whose "result" holds an array of meal slots plus a maxCount. Each Meal carries a date,
 * a meal code, display text and time, and a remaining count. Both inner classes are plain holders
 * that Gson fills and that are read only through getters.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

public class MehmansaraMealsModel extends Model {
    @SerializedName("result")
    private MealsResult mMealsResult;

    public MealsResult getmMealsResult() {
        return mMealsResult;
    }

    public class MealsResult {
        @SerializedName("meals")
        private Meal[] Meals;
        /**
         * Read from "maxCount". It is 0 when the key is absent.
         */
        @SerializedName("maxCount")
        private int mMaxCount;

        public int getMaxCount() {
            return mMaxCount;
        }

        public Meal[] getMeals() {
            return Meals;
        }
    }

    public class Meal {
        @SerializedName("date")
        private String date;
        /**
         * Read from the key "mealHumanReadable", not "mealHumanReadableText".
         */
        @SerializedName("mealHumanReadable")
        private String mealHumanReadableText;
        @SerializedName("mealHumanReadableTime")
        private String mealHumanReadableTime;
        @SerializedName("meal")
        private String meal;
        /**
         * Read from "remaining". It is 0 when the key is absent.
         */
        @SerializedName("remaining")
        private int remaining;

        public String getDate() {
            return date;
        }

        public String getMeal() {
            return meal;
        }

        public String getMealHumanReadableText() {
            return mealHumanReadableText;
        }

        public String getMealHumanReadableTime() {
            return mealHumanReadableTime;
        }


        public int getRemaining() {
            return remaining;
        }
    }
}
