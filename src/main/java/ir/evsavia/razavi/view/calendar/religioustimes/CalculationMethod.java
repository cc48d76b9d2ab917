package ir.evsavia.razavi.view.calendar.religioustimes;

/**
 * Prayer-time conventions: the sun's depression angle for fajr, isha (or minutes after maghrib)
 * and maghrib (0 = at sunset), and whether midnight is the middle of sunset..fajr (Jafari) or of
 * sunset..sunrise.
 */
public enum CalculationMethod {
    MWL(18, 17, 0, 0, false),
    ISNA(15, 15, 0, 0, false),
    Egypt(19.5, 17.5, 0, 0, false),
    Makkah(18.5, 0, 90, 0, false),
    Karachi(18, 18, 0, 0, false),
    Tehran(17.7, 14, 0, 4.5, true),
    Jafari(16, 14, 0, 4, true);

    final double fajrAngle;
    final double ishaAngle;
    final double ishaMinutes;
    final double maghribAngle;
    final boolean jafariMidnight;

    CalculationMethod(double fajrAngle, double ishaAngle, double ishaMinutes, double maghribAngle, boolean jafariMidnight) {
        this.fajrAngle = fajrAngle;
        this.ishaAngle = ishaAngle;
        this.ishaMinutes = ishaMinutes;
        this.maghribAngle = maghribAngle;
        this.jafariMidnight = jafariMidnight;
    }
}
