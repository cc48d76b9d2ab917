/*
 * Immutable value holding one meal's date, meal key, remaining count and two display strings. All
 * of them are set at construction and returned unchanged by the getters.
 */
package ir.evsavia.razavi.view.components.datecalendarpicker;

/** One meal of one day offered by the guest house, as shown by the date/meal picker. */
public class Meal {
    private final String mDate;
    private final String mMeal;
    /**
     * Stored exactly as given; nothing here checks that it is non-negative.
     */
    private final int mRemaining;
    private final String mMealHumanText;
    private final String mMealHumanTimeText;

    public Meal(String date, String meal, int remaining, String mealHumanText, String mealHumanTimeText) {
        mDate = date;
        mMeal = meal;
        mRemaining = remaining;
        mMealHumanText = mealHumanText;
        mMealHumanTimeText = mealHumanTimeText;
    }

    public String getDate() {
        return mDate;
    }

    public String getMeal() {
        return mMeal;
    }

    public int getRemaining() {
        return mRemaining;
    }

    public String getMealHumanText() {
        return mMealHumanText;
    }

    public String getMealHumanTimeText() {
        return mMealHumanTimeText;
    }
}
