/*
 * Gson envelope for a quiz list response: an int status, a message string and a data list of
 * QuizsItem, exposed through getters only.
 */
package ir.evsavia.razavi.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class QuizsListResponse
{
	@SerializedName("status")
	private int status;
	@SerializedName("msg")
	private String msg;
	@SerializedName("data")
	private ArrayList<QuizsItem> data;
	
	public ArrayList<QuizsItem> getData()
	{
		return data;
	}
	
	public String getMsg()
	{
		return msg;
	}
	
	public int getStatus()
	{
		return status;
	}
}
