/*
 * Shows a list of release notes in an AlertDialog. show() first appends a fixed sequence of header
 * rows (type 0) and bullet rows (type 1) to infoList. It then wraps the list in the inner Adapter
 * and builds the dialog with a custom title and one confirm button. After the dialog is shown, it
 * resizes the window to a share of the screen and stretches the button. The Adapter reads the same
 * infoList to style each row by its type.
 */
package ir.evsavia.razavi.view.lastChanges;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ir.evsavia.razavi.R;

import java.util.ArrayList;
import java.util.List;

public class LastReleaseChangesDialog {
    /**
     * Filled only inside show() and never cleared, so each further call on the same instance
     * appends every entry again.
     */
    private ArrayList<Info> infoList = new ArrayList<>();
    private Context context;
    private Adapter adapter;


    /**
     * The context must be an Activity, because show() casts it to reach the window manager.
     */
    public LastReleaseChangesDialog(Context context) {
        this.context = context;
    }

    public void show() {


        // Rows render in insertion order, so each type 0 header must come before the type 1 rows
        // of its group.
        infoList.add(new Info().setType(0).setTitle("نسخه حاضر 2.9.2"));

        infoList.add(new Info().setType(1).setTitle("بهبود کارایی اپلیکیشن"));
        infoList.add(new Info().setType(1).setTitle("حل مشکل خیرات و نذورات"));


        infoList.add(new Info().setType(0).setTitle("نسخه 2.9.0"));

        infoList.add(new Info().setType(1).setTitle("بهبود کارایی اپلیکیشن"));
        infoList.add(new Info().setType(1).setTitle("حل مشکل سوالات دینی تربیتی"));
        infoList.add(new Info().setType(1).setTitle("باز طراحی خیرات و نذورات"));


        infoList.add(new Info().setType(0).setTitle("نسخه 2.8.9"));

        infoList.add(new Info().setType(1).setTitle("بهبود کارایی اپلیکیشن"));
        infoList.add(new Info().setType(1).setTitle("\u062a\u063a\u06cc\u06cc\u0631\u0627\u062a \u0638\u0627\u0647\u0631\u06cc \u0648 \u0631\u0646\u06af\u0628\u0646\u062f\u06cc"));
        infoList.add(new Info().setType(1).setTitle("اضافه شدن شمس تی وی"));
        infoList.add(new Info().setType(1).setTitle("اضافه شدن مسیریابی داخل حرم مطهر"));
        infoList.add(new Info().setType(1).setTitle("اضافه شدن بخش مسابقات فرهنگی"));
        infoList.add(new Info().setType(1).setTitle("بهبود وضعیت نوتیفیکیشن"));

        infoList.add(new Info().setType(0).setTitle("نسخه 2.7.0"));

        infoList.add(new Info().setType(1).setTitle("امکان فعال کردن پخش اذان در زمان اوقات شرعی شهر مورد نظر"));
        infoList.add(new Info().setType(1).setTitle(" امکان مشاهده اطلاعات حرم‌شناسی و تصاویر صحن‌ها و رواق‌ها روی نقشه حرم مطهر"));
        infoList.add(new Info().setType(1).setTitle("فعال شدن بخش مشاوره و پاسخگویی به سؤالات تربیت فرزند(کودک و نوجوان)"));
        infoList.add(new Info().setType(1).setTitle(" امکان انتقال شماره تلفن‌های راهنمای زائر به صفحه تماس گوشی"));
        infoList.add(new Info().setType(1).setTitle("اضافه شدن اسلاید احادیث چهارده معصوم علیهم‌السلام"));
        infoList.add(new Info().setType(1).setTitle(" اضافه شدن زیارت اربعین (با پویا شدن ادعیه و زیارات)"));
        infoList.add(new Info().setType(1).setTitle("بهبودهای کارکردی و رفع اشکالات نرم‌افزار"));

        // The adapter keeps a reference to infoList, and getView reads rows back from that same
        // list.
        adapter = new Adapter(context, infoList);

        // No parent exists yet for the title view, so it is inflated with null; the lint warning
        // about this is suppressed.
        @SuppressLint("InflateParams") View customTitleView = LayoutInflater.from(context).inflate(R.layout.dialog_last_release_title, null);
        // The null listener passed to setAdapter attaches no item click handler, so tapping a row
        // does nothing. Only the positive button closes the dialog.
        AlertDialog alertDialog = new AlertDialog.Builder(context, R.style.CustomAgeDialogTheme)
                .setCustomTitle(customTitleView)
                .setAdapter(adapter, null)
                .setPositiveButton("تایید", (dialog, which) -> dialog.dismiss())
                .create();

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager()
                .getDefaultDisplay()
                .getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        // The width is 85% and the height is 80% of the screen, truncated to int. On a 1080x2340
        // screen this gives 918 by 1872 pixels.
        lp.width = (int) (0.85 * width);

        lp.height = (int) (0.8 * height);

        // The window attributes are applied after show(), so they replace the size the dialog uses
        // when it first appears.
        alertDialog.show();

        alertDialog.getWindow().setAttributes(lp);
        alertDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        alertDialog.getWindow().setDimAmount(0.7f);

        // getButton returns the button only once the dialog has been shown, which is why this step
        // follows show().
        Button buttonP = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        buttonP.setTextColor(Color.WHITE);
        // The button's params are cast to LinearLayout.LayoutParams. Weight 1 with FILL_PARENT
        // stretches the button across the button bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) buttonP.getLayoutParams();
        layoutParams.weight = 1;
        layoutParams.width = ViewGroup.LayoutParams.FILL_PARENT;
        layoutParams.gravity = Gravity.CENTER;
        buttonP.setLayoutParams(layoutParams);


    }


    /**
     * ArrayAdapter gets 0 as the resource id because getView inflates its own layout and never
     * uses the default one.
     */
    public class Adapter extends ArrayAdapter<Info> {
        private Context context;

        public Adapter(final Context context, final List<Info> objects) {
            super(context, 0, objects);
            this.context = context;
        }

        @SuppressLint("ViewHolder")
        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            // A recycled row is reused as is, so both branches below must reset visibility and
            // margins. Otherwise a body row could keep a header's hidden icon or large top margin.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.cell_last_release_changes, parent, false);
            }

            final AppCompatTextView title = convertView.findViewById(R.id.title);

            final ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) title.getLayoutParams();


            // Rows are read from the enclosing dialog's infoList, the same list object given to
            // the constructor.
            title.setText(infoList.get(position).title);
            // A header row hides the icon and gets a top margin of 45 pixels instead of 6, which
            // separates the groups. Both branches set the title in bold.
            if (infoList.get(position).type == 0) {
                convertView.findViewById(R.id.img).setVisibility(View.GONE);
                params.setMargins(3, 45, 5, 0); //substitute parameters for left, top, right, bottom
                title.setLayoutParams(params);
                title.setTypeface(title.getTypeface(), Typeface.BOLD);

            } else {
                convertView.findViewById(R.id.img).setVisibility(View.VISIBLE);
                params.setMargins(3, 6, 3, 0); //substitute parameters for left, top, right, bottom
                title.setLayoutParams(params);
                title.setTypeface(title.getTypeface(), Typeface.BOLD);

            }

            return convertView;
        }
    }


}
