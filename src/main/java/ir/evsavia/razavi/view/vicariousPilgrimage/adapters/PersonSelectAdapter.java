/*
 * Shows a list of SelectPersonModel entries as rows with a picture and a title, and opens
 * NewVicariousPilgrimage for the person whose row is tapped. The RecyclerView calls
 * onCreateViewHolder to inflate image_layout_item, and personHolder binds the row's views and
 * attaches the click handler. onBindViewHolder then loads each row's picture with Glide and sets
 * its title. The images array from the constructor is never shown in the rows. It is forwarded
 * whole in the launch intent, whichever person is tapped.
 */
package ir.evsavia.razavi.view.vicariousPilgrimage.adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.view.vicariousPilgrimage.NewVicariousPilgrimage;
import ir.evsavia.razavi.view.vicariousPilgrimage.model.SelectPersonModel;

import java.util.List;

/**
 * PersonSelectAdapter displays selectable persons with image and title
 */
public class PersonSelectAdapter extends RecyclerView.Adapter<PersonSelectAdapter.personHolder> {

    /**
     * Held by reference, not copied; positions from the RecyclerView index straight into this list
     * on every bind and click.
     */
    private List<SelectPersonModel> personModelList;
    private Context context;
    /**
     * Package-private; every click sends the whole array under the "Image" extra, whichever row is
     * tapped.
     */
    String[] images;

    /**
     * @param context         getActivity
     * @param personModelList person objects
     * @param images          images passed on to the next screen
     */
    public PersonSelectAdapter(Context context, List<SelectPersonModel> personModelList, String[] images) {
        this.context = context;
        this.personModelList = personModelList;
        this.images = images;
    }

    /**
     * @return int personModelList size
     */
    @Override
    public int getItemCount() {
        return personModelList.size();
    }

    /**
     * @param holder   personHolder
     * @param position int
     */
    @Override
    public void onBindViewHolder(personHolder holder, int position) {
        // Glide loads the picture asynchronously and replaces any earlier request on the same
        // ImageView, so a recycled row does not keep the previous person's picture.
        SelectPersonModel currentItem = personModelList.get(position);
        Glide.with(context)
                .load(currentItem.getSrcImage())
                .into(holder.image);
        holder.title.setText(currentItem.getTitle());
    }

    @Override
    public personHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_layout_item, parent, false);
        return new personHolder(view);
    }

    public class personHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.title)
        AppCompatTextView title;
        @BindView(R.id.root_layout)
        ConstraintLayout root_layout;

        public personHolder(View itemView) {
            super(itemView);
            // Binding must come before the listener below is set; otherwise root_layout would
            // still be null.
            ButterKnife.bind(this, itemView);

            root_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens, not when the holder is created,
                    // because one holder is reused for many rows.
                    int position = getAdapterPosition();
                    // NO_POSITION means the row was removed or the data changed before layout
                    // caught up; in that case the tap is ignored.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    SelectPersonModel personModel = personModelList.get(position);
                    Log.i("personselectadapter", "images size" + images.length);
                    Log.i("personselectadapter", "images" + images.toString());


                    Intent intent = new Intent(context, NewVicariousPilgrimage.class);
                    // Starting an activity from a context that is not an Activity requires
                    // FLAG_ACTIVITY_NEW_TASK.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The screen that is launched has to read the same keys: "person" for the id,
                    // "personName" for the title and "Image" for the array.
                    intent.putExtra("person", personModel.getId());
                    intent.putExtra("personName", personModel.getTitle());
                    intent.putExtra("Image", images);
                    context.startActivity(intent);
                }
            });
        }
    }
}
