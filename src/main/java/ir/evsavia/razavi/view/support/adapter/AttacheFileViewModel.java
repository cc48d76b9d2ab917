/*
 * Holds one attached file row: the file, an id, a type code, upload progress and a state code,
 * plus a server upload response id that stays -1 until its setter is called. The view type is
 * always TYPE_FILE_ROW, so FileAttachAdapter builds a FileRowViewHolder for it. Progress, state
 * and the response id are the only fields that change after construction.
 */
package ir.evsavia.razavi.view.support.adapter;

import java.io.File;

public class AttacheFileViewModel extends BaseAttacheFileViewModel
{


	private File mFile;
	private int mProgress;
	private int mState;
	private Integer mId;
	private int mType;
	private long	mServerUploadResponseID	= -1;

	public AttacheFileViewModel(Integer id, int type, File file, int progress, int state, int listPosition)
	{
		super(BaseAttacheFileViewModel.TYPE_FILE_ROW, listPosition);
		this.mId = id;
		this.mType = type;
		this.mFile = file;
		this.mProgress = progress;
		this.mState = state;

	}

	public File getFile()
	{
		return mFile;
	}

	public Integer getMainId()
	{
		return mId;
	}

	public int getProgress()
	{
		return mProgress;
	}

	public long getServerUploadResponseID()
	{
		return mServerUploadResponseID;
	}

	public int getState()
	{
		return mState;
	}

	public int getType()
	{
		return mType;
	}

	public void setProgress(int progress)
	{
		this.mProgress = progress;
	}

	public void setServerUploadResponseID(long serverUploadResponseID)
	{
		this.mServerUploadResponseID = serverUploadResponseID;
	}

	public void setState(int state)
	{
		this.mState = state;
	}

}
