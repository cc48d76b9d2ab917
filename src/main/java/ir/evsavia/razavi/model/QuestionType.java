/*
 * Mutable holder for a question type with an id, title, integer marja, priority and two flags,
 * read and written through plain accessors; only setMarja returns the instance, so it alone can be
 * chained.
 */
package ir.evsavia.razavi.model;

public class QuestionType
{
	private boolean isActive;
	private int priority;
	private boolean selected;
	private long id;
	private String title;
	private int marja;
	
	public QuestionType()
	{
	}
	
	public long getId()
	{
		return id;
	}
	
	public int getMarja()
	{
		return marja;
	}
	
	public int getPriority()
	{
		return priority;
	}
	
	public String getTitle()
	{
		return title;
	}
	
	public boolean isActive()
	{
		return isActive;
	}
	
	public boolean isSelected()
	{
		return selected;
	}
	
	public void setActive( boolean isActive )
	{
		this.isActive = isActive;
	}
	
	public void setId( long id )
	{
		this.id = id;
	}
	
	public QuestionType setMarja( int marja )
	{
		this.marja = marja;
		return this;
	}
	
	public void setPriority( int priority )
	{
		this.priority = priority;
	}
	
	public void setSelected( boolean selected )
	{
		this.selected = selected;
	}
	
	public void setTitle( String title )
	{
		this.title = title;
	}
	
	/**
	 * Copies only id, title and marja, so the copy starts with isActive and selected false and
	 * priority 0; a null type throws NullPointerException.
	 */
	public QuestionType( QuestionType type )
	{
		this.id = type.id;
		this.title = type.title;
		this.marja = type.marja;
	}
}
