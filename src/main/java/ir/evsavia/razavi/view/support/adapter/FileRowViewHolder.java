/*
 * Binds one AttacheFileViewModel into a file row: index, name and size text, plus a progress ring,
 * a state icon and a delete button driven by the model's state code. Clicks on the delete and
 * state views pass the bound model, cast to AttacheFileViewModel, to the IRecycleAttachFileClick
 * given at construction. The row's views are looked up once in the constructor and reused on every
 * bind.
 */
package ir.evsavia.razavi.view.support.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import com.budiyev.android.circularprogressbar.CircularProgressBar;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.utils.DigitFormatter;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel;
import ir.evsavia.razavi.view.components.recyclerview.IRecyclerViewItemClickListener;

public class FileRowViewHolder extends BaseReserveRowPersonViewHolder
{

	private static final int	LAYOUT_RESOURCE_ID	= R.layout.item_file_attach_row_list;
	private static final String TAG = "FileRowViewHolder";

	private IRecycleAttachFileClick fileClick;
	private AppCompatTextView tvFileIndex,tvFileSize,tvFileName;
	private CircularProgressBar rcProgress;
	private ImageView ivState;
	private ImageButton ivDelete;

	public FileRowViewHolder(LayoutInflater layoutInflater, ViewGroup parent, IRecyclerViewItemClickListener fileRowItemClickListener, IRecycleAttachFileClick attachFileClick)
	{
		super(layoutInflater, parent, LAYOUT_RESOURCE_ID, fileRowItemClickListener);

		this.fileClick = attachFileClick;



		tvFileName = itemView.findViewById(R.id.row_attach_file_tv_name);
		tvFileSize = itemView.findViewById(R.id.row_attach_file_tv_size);
		tvFileIndex = itemView.findViewById(R.id.row_attach_file_tv_index);
		ivDelete = itemView.findViewById(R.id.row_attach_file_iv_delete);
		ivState = itemView.findViewById(R.id.row_attach_file_iv_state);
		rcProgress = itemView.findViewById(R.id.row_attach_file_cpb_progress);

		// Both listeners read getViewModel() at click time, so they report whichever model is
		// bound to this reused holder at that moment.
		ivDelete.setOnClickListener(view -> FileRowViewHolder.this.onItemClicked(view));
		ivState.setOnClickListener(view -> FileRowViewHolder.this.onStateClick(view));
	}



	private void onItemClicked(View view) {
		fileClick.onDeleteViewClick((AttacheFileViewModel) getViewModel());
	}

	private void onStateClick(View view) {
		fileClick.onStateViewClick((AttacheFileViewModel) getViewModel());
	}

	// shows the icon of the file type once the upload is done
	private void setupFileType(int type){
		// Type codes not listed here leave ivState showing the image set by an earlier bind.
		switch (type){
			case 101:
				ivState.setImageResource(R.drawable.ic_photo_camera_white_32dp);
				break;
			case 102:
				ivState.setImageResource(R.drawable.ic_videocam_white_32dp);
				break;
			case 103:
				ivState.setImageResource(R.drawable.ic_keyboard_voice_white_32dp);
				break;
			case 104:
				ivState.setImageResource(R.drawable.ic_folder_white_32dp);
				break;
			default: break;
		}
	}

	/**
	 * States 0 and 3 reset progress to 0, state 1 shows the model's progress, and state 2 fills it
	 * to 100 and shows the type icon. Delete is hidden for 0 and 1 and shown for 2 and 3; any
	 * other code leaves all three views as the previous bind set them, which matters because
	 * holders are recycled.
	 */
	private void uploadStateProcess(int state, int type, int progress) {
		switch (state) {
			case 0:
				ivDelete.setVisibility(View.GONE);
				ivState.setImageResource(R.drawable.ic_query_builder_white_32dp);
				rcProgress.setProgress(0);
				break;
			case 1:
				ivDelete.setVisibility(View.GONE);
				ivState.setImageResource(R.drawable.ic_close_white_32dp);
				rcProgress.setProgress(progress);
				break;
			case 2:
				ivDelete.setVisibility(View.VISIBLE);
				rcProgress.setProgress(100);
				setupFileType(type);
				break;
			case 3:
				ivDelete.setVisibility(View.VISIBLE);
				ivState.setImageResource(R.drawable.ic_refresh_white_32dp);
				rcProgress.setProgress(0);
				break;
			default: break;
		}
	}

	@Override
	protected void onBindViewModel(BaseRecyclerViewModel viewModel) {

		AttacheFileViewModel itemModel = (AttacheFileViewModel) viewModel;

		// One-based index from the stored list position, e.g. position 0 shows "1", so it depends
		// on rePositionItems or the constructor having set that position.
		String index = String.valueOf(viewModel.getListPosition() + 1);
		String fileName = itemModel.getFile().getName();
		// Integer division: 2047 bytes shows "1 KB" and any file under 1024 bytes shows "0 KB".
		String fileSize = itemModel.getFile().length() / 1024 + " " + "KB";
		tvFileIndex.setText(DigitFormatter.format(index));
		tvFileName.setText(DigitFormatter.format(fileName));
		tvFileSize.setText(DigitFormatter.format(fileSize));

		uploadStateProcess(itemModel.getState(), itemModel.getType(), itemModel.getProgress());

	}
}
