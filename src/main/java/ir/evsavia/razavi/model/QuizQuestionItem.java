/*
 * Read-only record of one quiz question filled by Gson: an id, the quiz string, four answer
 * strings and a score, all kept as strings; with no setters, values come only from
 * deserialization.
 */
package ir.evsavia.razavi.model;

import com.google.gson.annotations.SerializedName;

public class QuizQuestionItem
{
	@SerializedName("answ1")
	private String answ1;
	@SerializedName("answ2")
	private String answ2;
	@SerializedName("answ3")
	private String answ3;
	@SerializedName("answ4")
	private String answ4;
	@SerializedName("id")
	private String id;
	@SerializedName("score")
	private String score;
	@SerializedName("quiz")
	private String quiz;
	
	public String getAnsw1()
	{
		return answ1;
	}
	
	public String getAnsw2()
	{
		return answ2;
	}
	
	public String getAnsw3()
	{
		return answ3;
	}
	
	public String getAnsw4()
	{
		return answ4;
	}
	
	public String getId()
	{
		return id;
	}
	
	public String getQuiz()
	{
		return quiz;
	}
	
	public String getScore()
	{
		return score;
	}
}
