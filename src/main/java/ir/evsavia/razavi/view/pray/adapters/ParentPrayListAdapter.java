/*
 * Shows prayer categories as rows with an image, a name and an arrow, and sends a tap to a screen
 * chosen by the category's type. onBindViewHolder fills in the name, loads the image through Glide
 * and sets the text colour from the theme. ParentListHolder binds its views, sets the font and
 * wires the click. openCategory looks up the tapped item by its current position and starts the
 * matching activity; only type 0 passes the category's name and code on.
 */
package ir.evsavia.razavi.view.pray.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.logic.webservices.enums.HadithVerseType;
import ir.evsavia.razavi.model.database.models.PrayersCategories;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.pray.HadisVerseActivity;
import ir.evsavia.razavi.view.pray.ShowSubListPrayersActivity;
import ir.evsavia.razavi.view.pray.SooresListActivity;

import java.util.List;

public class ParentPrayListAdapter extends RecyclerView.Adapter<ParentPrayListAdapter.ParentListHolder> {

    private Context context;
    private List<PrayersCategories> prayersCategories;
    private LayoutInflater layoutInflater;

    public ParentPrayListAdapter(Context context, List<PrayersCategories> prayersCategories) {
        this.context=context;
        this.prayersCategories= prayersCategories;

        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ParentListHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        View view=layoutInflater.inflate(R.layout.parent_list_item,parent,false);
        ParentListHolder holder=new ParentListHolder(view);
        return  holder;
    }

    @Override
    public void onBindViewHolder( ParentListHolder holder, int position) {
        PrayersCategories item =prayersCategories.get(position);

        holder.txt_name.setText(item.getName());

        // Glide shows the ic_logo placeholder until item.image loads, and DiskCacheStrategy.ALL
        // keeps both the source image and the resized one on disk for later rows.
        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(item.image);
        requestBuilder.apply(RequestOptions.placeholderOf(R.drawable.ic_logo));
        requestBuilder.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL));
        requestBuilder.into(holder.img);

        // Theme 1 gives black text; any other value gives the regular text colour.
        if (PrefSettings.getInstance(context).getAppTheme() != 1) {
            holder.txt_name.setTextColor(context.getResources().getColor(R.color.text_color));
        } else {
            holder.txt_name.setTextColor(context.getResources().getColor(R.color.black));
        }
    }

    @Override
    public int getItemCount() {
        return prayersCategories.size();
    }


    class ParentListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.txt_name)
        TextView txt_name;
        @BindView(R.id.arrow)
        ImageView arrow;
        @BindView(R.id.root_layout)
        RelativeLayout root_layout;
        public ParentListHolder(View view) {
            super(view);
            // Binds the @BindView fields before the lines below use txt_name and root_layout.
            ButterKnife.bind(this,view);
            // The typeface is loaded from assets again for each holder that is created.
            txt_name.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/IRANSans(FaNum).ttf"));
            root_layout.setOnClickListener(v -> openCategory(v));
        }

        private void openCategory(View view) {
            // The position is read at click time, and the item is taken from the list at that
            // index.
            int getPosition = getAdapterPosition();
            PrayersCategories item = prayersCategories.get(getPosition);
            Intent intent;

            // Types 0 to 4 each open a screen; any other type leaves the tap with no effect.
            switch (item.getType()) {
                case 0:
                    // Type 0 opens the sub-list screen and passes the name, the code and a Search
                    // flag of false.
                    intent = new Intent(context, ShowSubListPrayersActivity.class);
                    // A new task is required because context may not be an activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("Name", item.getName());
                    intent.putExtra("Code", item.getCode());
                    intent.putExtra("Search", false);
                    context.startActivity(intent);
                    break;
                case 1:
                    // Type 1 opens the chapter list with no extras.
                    intent = new Intent(context, SooresListActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case 2:
                    // Types 2, 3 and 4 all open HadisVerseActivity and differ only in the
                    // HadithVerseType they pass: HADITH, VERSE or FAVORITE.
                    intent = new Intent(context, HadisVerseActivity.class);
                    intent.putExtra(HadisVerseActivity.KEY_EXTRA_TYPE,
                            HadithVerseType.HADITH);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case 3:
                    intent = new Intent(context, HadisVerseActivity.class);
                    intent.putExtra(HadisVerseActivity.KEY_EXTRA_TYPE,
                            HadithVerseType.VERSE);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case 4:
                    intent = new Intent(context, HadisVerseActivity.class);
                    intent.putExtra(HadisVerseActivity.KEY_EXTRA_TYPE,
                            HadithVerseType.FAVORITE);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
            }
        }
    }
}
