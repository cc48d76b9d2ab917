/*
 * Adds a person list and a user to ReservedModel, both filled by Gson, and overrides most of the
 * parent's text getters with fallbacks. When an inherited field is null or empty, the getter fills
 * it once with a fixed Persian text and then returns it. The fallback is written back into the
 * inherited field, so later calls and other readers of that field see it too. The meal text and
 * time getters choose between two fixed wordings based only on whether getMeal() equals "dinner".
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KhademReservedModel extends ReservedModel {
    /**
     * Filled from the "persons" key and returned by getPersonsInfo in place of the parent's data.
     */
    @SerializedName("persons")
    private List<PersonInfoModel> personsInfoWithPrintAndUsedData;
    @SerializedName("user")
    private UserModel mUser;

    @Override
    public String getMealHumanReadableText() {
        // A value the server sent is kept as it is, and only null or "" is replaced. For example,
        // "" becomes the dinner label when getMeal() is "dinner", and becomes the other label for
        // any other meal value.
        if (mealHumanReadableText == null || mealHumanReadableText.isEmpty()) {
            if (getMeal().equals("dinner")) {
                mealHumanReadableText = "شام";
            } else {
                mealHumanReadableText = "ناهار";
            }
        }
        return mealHumanReadableText;
    }

    @Override
    public String getMealHumanReadableTime() {
        if (mealHumanReadableTime == null || mealHumanReadableTime.isEmpty()) {
            if (getMeal().equals("dinner")) {
                mealHumanReadableTime = "۷ شب تا 9 شب";
            } else {
                mealHumanReadableTime = "۱۱ صبح تا ۲ بعد از ظهر";
            }
        }
        return mealHumanReadableTime;
    }

    /**
     * Returns this class's own list, not anything held by ReservedModel.
     */
    @Override
    public List<PersonInfoModel> getPersonsInfo() {
        return personsInfoWithPrintAndUsedData;
    }

    @Override
    public String getReserveDetailGetToken1() {
        // Same lazy pattern as the meal getters, but with a single fallback that does not depend
        // on the meal.
        if (reserveDetailGetToken1 == null || reserveDetailGetToken1.isEmpty()) {
            reserveDetailGetToken1 = "جهت دریافت برگه دعوتنامه جهت ورود به مهمانسرای حضرت، ضروری است حتما یک نفر از مهمانان در صبح همان روز و یا از ساعت 8 صبح تا 8 شب در روزهای قبل از تاریخ انتخاب شده، با در دست داشتن کارت ملی یا سایر مدارک شناسایی معتبر همه همراهان، به دفتر پیشخوان سامانه الکترونیک مهمانسرا، واقع در جنب مهمانسرای شماره 2 حضرت در صحن غدیر مراجعه نماید.";
        }
        return reserveDetailGetToken1;
    }

    @Override
    public String getReserveDetailGetToken2() {
        if (reserveDetailGetToken2 == null || reserveDetailGetToken2.isEmpty()) {
            reserveDetailGetToken2 = "هنگام مراجعه همراه داشتن کارت شناسایی معتبر الزامی است.";
        }
        return reserveDetailGetToken2;
    }

    @Override
    public String getReserveDetailGetToken3() {
        if (reserveDetailGetToken3 == null || reserveDetailGetToken3.isEmpty()) {
            reserveDetailGetToken3 = "در صورت عدم مراجعه ، نوبت شما از دست خواهد رفت و تا 3 سال امکان بهره مندی از غذای حضرت را از دست خواهید داد. لذا خواهشمندیم نهایت دقت را در انتخاب زمان حضور خود به کار بگیرید.";
        }

        return reserveDetailGetToken3;
    }

    @Override
    public String getReserveDetailGetToken4() {
        if (reserveDetailGetToken4 == null || reserveDetailGetToken4.isEmpty()) {
            reserveDetailGetToken4 = "در صورتیکه قبل از سررسید تاریخ انتخاب شده متوجه شدید حضور در آن تاریخ برای شما مقدور نیست ( یا مایل به تغییر تاریخ ، وعده یا همراهان خود بودید) تنها تا 12 ساعت قبل از نوبت، می توانید از انتخاب خود انصراف داده و تاریخ دلخواه دیگری را انتخاب نمایید.";
        }
        return reserveDetailGetToken4;
    }

    @Override
    public String getSupportAddress() {
        if (supportAddress == null || supportAddress.isEmpty()) {

            supportAddress = "حرم مطهر، صحن غدیر، جنب مهمانسرای شماره 2 اتاق 107، دفتر نعیم رضوان";
        }
        return supportAddress;
    }

    /**
     * The one overridden getter with no fallback, so a missing image URL stays null.
     */
    @Override
    public String getSupportImageURL() {
        return supportImageURL;
    }

    @Override
    public String getSupportTimeHoliday() {
        if (supportTimeHoliday == null || supportTimeHoliday.isEmpty()) {
            supportTimeHoliday = "روزهای تعطیل از 7:30 تا 13";
        }
        return supportTimeHoliday;
    }

    @Override
    public String getSupportTimeNormal() {
        if (supportTimeNormal == null || supportTimeNormal.isEmpty()) {
            supportTimeNormal = "ساعات مراجعه از 8 صبح تا 8 شب";
        }
        return supportTimeNormal;
    }

    /**
     * The user read from the "user" key. It is separate from any user data in ReservedModel.
     */
    public UserModel getUser() {
        return mUser;
    }
}
