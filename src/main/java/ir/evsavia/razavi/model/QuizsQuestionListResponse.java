/*
 * Gson envelope for a question list response with the same status, msg and data keys as the quiz
 * list envelope, but here data holds QuizQuestionItem entries.
 */
package ir.evsavia.razavi.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class QuizsQuestionListResponse
{
	@SerializedName("status")
	private int status;
	@SerializedName("msg")
	private String msg;
	@SerializedName("data")
	private ArrayList<QuizQuestionItem> data;
	
	public ArrayList<QuizQuestionItem> getData()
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
