/*
 * Mutable model of one video item: ids, title, links, type, duration, size, like and view counts,
 * a date, tags and a list of related videos. The setters for id, categoryId, title, link, both
 * URLs, type, duration and date return this, so they can be chained, while the other setters
 * return void.
 */
package ir.evsavia.razavi.model;

import java.util.List;

public class Video
	{
	
	private long id;
	private long categoryId;
	private String title;
	private String link;
	private String imageUrl;
	private String videoUrl;
	private String type;
	private int duration;
	private long width;
	private long height;
	private boolean liked;
	/**
	 * likesNum and viewsNum are boxed Integer values, unlike the primitive fields, so they stay
	 * null when never set, and unboxing a null into an int throws NullPointerException.
	 */
	private Integer likesNum;
	private Integer viewsNum; 
	private long date; 
	private String tags;

    /**
     * Each related item is itself a Video and may hold its own related list; the field stays null
     * until setRelatedContents is called.
     */
    private List<Video> relatedContents;

	public Video setId( long id )
	{
		this.id = id;
		return this;
	}
	
	public Video setCategoryId( long categoryId )
	{
		this.categoryId = categoryId;
		return this;
	}
	
	public Video setTitle( String title )
	{
		this.title = title;
		return this;
	}
	
	public Video setLink( String link )
	{
		this.link = link;
		return this;
	}
	
	public Video setImageUrl( String imageUrl )
	{
		this.imageUrl = imageUrl;
		return this;
	}
	
	public Video setVideoUrl( String videoUrl )
	{
		this.videoUrl = videoUrl;
		return this;
	}
	
	public Video setType( String type )
	{
		this.type = type;
		return this;
	}
	
	public Video setDuration( int duration )
	{
		this.duration = duration;
		return this;
	}
	
	public long getId()
	{
		return id;
	}
	
	public long getCategoryId()
	{
		return categoryId;
	}
	
	public String getTitle()
	{
		return title;
	}
	
	public String getLink()
	{
		return link;
	}
	
	public String getImageUrl()
	{
		return imageUrl;
	}
	
	public String getVideoUrl()
	{
		return videoUrl;
	}
	
	public String getType()
	{
		return type;
	}

	public int getDuration()
	{
		return duration;
	}
	
	public long getWidth()
	{
		return width;
	}
	
	public void setWidth( long width )
	{
		this.width = width;
	}
	
	public long getHeight()
	{
		return height;
	}
	
	public void setHeight( long height )
	{
		this.height = height;
	}

	/**
	 * getLiked and isLiked return the same liked field.
	 */
	public boolean getLiked() {
		return liked;
	}

	public boolean isLiked() {
		return liked;
	}

	public void setLiked(boolean liked) {
		this.liked = liked;
	}


	public Integer getLikesNum() {
		return likesNum;
	}

	public void setLikesNum(Integer likesNum) {
		this.likesNum = likesNum;
	}

	public Integer getViewsNum() {
		return viewsNum;
	}

	public void setViewsNum(Integer viewsNum) {
		this.viewsNum = viewsNum;
	}

	public long getDate() {
		return date;
	}

	public Video setDate(long date) {
		this.date = date;
		return this;
	}

	public String getTags() {
		return tags;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public List<Video> getRelatedContents() {
		return relatedContents;
	}

	/**
	 * Stores the caller's list reference without copying it.
	 */
	public void setRelatedContents(List<Video> relatedContents) {
		this.relatedContents = relatedContents;
	}
}
