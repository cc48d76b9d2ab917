package ir.evsavia.razavi.view.devotion;

/**
 * The nazr (donation) screen the home tile opens (ActivityHelper.startDevotionActivity): the same
 * flow as NewDevotionActivity (nazr type, its form, payment, result), reached without a link.
 */
public class NasimRezvanDonateActivity extends NewDevotionActivity {
}
