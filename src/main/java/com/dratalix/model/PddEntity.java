package com.dratalix.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.module.LoadMoreModule;

import com.google.gson.annotations.SerializedName;
import com.dratalix.Enum.AdModel;

/**
 * The Class PddEntity.
 */
public class PddEntity implements MultiItemEntity, LoadMoreModule {
	/** 本地存储id. */
	private Long daoId;

	/** 数据的id. */
	@SerializedName("id")
	private long id;

	/** 父的Id. */
	@SerializedName("parentId")
	private long parentId;

	/** 渠道. */
	@SerializedName("channel")
	private String channel;

	/** 跳转url. */
	@SerializedName("google_url")
	private String url;

	/** 二级跳转url. */
	@SerializedName("secondUrl")
	private String secondUrl;

	/** 图标url. */
	@SerializedName("icon_url")
	private String iconUrl;

	/** 标题. */
	@SerializedName("texttitle")
	private String title;

	/** 具体内容. */
	@SerializedName("textcontent")
	private String content;

	/** 主图url. */
	@SerializedName("photo_url")
	private String imageUrl;

	/** 国家. */
	@SerializedName("country")
	private String country;

	/** 语言. */
	@SerializedName("phone_language")
	private String language;

	/** 价格. */
	@SerializedName("numprice")
	private int numPrice;

	/** whatsApp号码. */
	@SerializedName("whatsnumber")
	private String whatsNumber;

	/** 类型. */
	@SerializedName("dataType")
	private int dataType;

	/** 子列表. */
	@SerializedName("childrenList")
	private String childrenList;

	/** 基础id. */
	@SerializedName("baseId")
	private long baseId;

	/**
	 * 完成时间.
	 * 当值小于当前时间且点击次数已够，任务视为完成
	 */
	@SerializedName("finishTime")
	private long finishTime;

	/** 任务完成次数. */
	@SerializedName("finishCount")
	private int finishCount = 0;

	/** 已点击的次数. */
	@SerializedName("clickCount")
	private int clickCount = 0;

	/** 是否是可完成的任务. */
	@SerializedName("canCompleted")
	private boolean canCompleted;

	/**
	 * These are the view types returned by getItemType. Any data type not mapped to one of them
	 * gives -1.
	 */
	public static final int TYPE_NORMAL = 0;
	public static final int TYPE_AD_TT = 1;
	public static final int TYPE_AD_MAX = 2;

	public long getBaseId() {
		return this.baseId;
	}

	/**
	 * Gets the can completed.
	 * 
	 * @return the can completed
	 */
	public boolean getCanCompleted() {
		// This flag plays no part in isFinish.
		return this.canCompleted;
	}

	/**
	 * Gets the channel.
	 * 
	 * @return the channel
	 */
	public String getChannel() {
		return this.channel;
	}

	/**
	 * Gets the children list.
	 * 
	 * @return the children list
	 */
	public String getChildrenList() {
		// Kept as the raw string from the feed. Nothing here parses it.
		return this.childrenList;
	}

	/**
	 * Gets the click count.
	 * 
	 * @return the click count
	 */
	public int getClickCount() {
		// Starts at 0 from the field initializer. Gson keeps that value when the key is missing
		// from the JSON.
		return this.clickCount;
	}

	/**
	 * Gets the content.
	 * 
	 * @return the content
	 */
	public String getContent() {
		return this.content;
	}

	/**
	 * Gets the country.
	 * 
	 * @return the country
	 */
	public String getCountry() {
		return this.country;
	}

	/**
	 * Gets the dao id.
	 * 
	 * @return the dao id
	 */
	public Long getDaoId() {
		return this.daoId;
	}

	/**
	 * Gets the data type.
	 * 
	 * @return the data type
	 */
	public int getDataType() {
		return this.dataType;
	}

	/**
	 * Gets the finish count.
	 * 
	 * @return the finish count
	 */
	public int getFinishCount() {
		return this.finishCount;
	}

	/**
	 * isFinish compares this against System.currentTimeMillis, so it is read as epoch
	 * milliseconds.
	 */
	public long getFinishTime() {
		return this.finishTime;
	}

	/**
	 * Gets the icon url.
	 * 
	 * @return the icon url
	 */
	public String getIconUrl() {
		return this.iconUrl;
	}

	/**
	 * Gets the id.
	 * 
	 * @return the id
	 */
	public long getId() {
		return this.id;
	}

	/**
	 * Gets the image url.
	 * 
	 * @return the image url
	 */
	public String getImageUrl() {
		return this.imageUrl;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.chad.library.adapter.base.entity.MultiItemEntity#getItemType()
	 */
	@Override
	public int getItemType() {
		// A null result from getEnum, or a type not listed below, makes this return -1.
		AdModel.DataType dataType = AdModel.DataType.getEnum(getDataType());
		if (dataType != null) {
			switch (dataType) {
				// These seven data types all use the normal layout.
				case DataType0:
				case DataType100:
				case DataType101:
				case DataType201:
				case DataType202:
				case DataType203:
				case DataType102:
					return TYPE_NORMAL;
				case DataType103:
					return TYPE_AD_TT;
				case DataType210:
					return TYPE_AD_MAX;
				// All remaining enum constants fall through to -1.
				default:
					break;
			}
		}
		// -1 matches none of the TYPE_ constants, so the adapter gets a view type outside that
		// set.
		return -1;
	}

	/**
	 * Gets the language.
	 * 
	 * @return the language
	 */
	public String getLanguage() {
		return this.language;
	}

	/**
	 * Gets the num price.
	 * 
	 * @return the num price
	 */
	public int getNumPrice() {
		return this.numPrice;
	}

	/**
	 * Gets the parent id.
	 * 
	 * @return the parent id
	 */
	public long getParentId() {
		return this.parentId;
	}

	/**
	 * Gets the second url.
	 * 
	 * @return the second url
	 */
	public String getSecondUrl() {
		return this.secondUrl;
	}

	/**
	 * Gets the title.
	 * 
	 * @return the title
	 */
	public String getTitle() {
		// Filled from the JSON key "texttitle", not "title".
		return this.title;
	}

	/**
	 * Gets the url.
	 * 
	 * @return the url
	 */
	public String getUrl() {
		// Filled from the JSON key "google_url", not "url".
		return this.url;
	}

	/**
	 * Gets the whats number.
	 * 
	 * @return the whats number
	 */
	public String getWhatsNumber() {
		return this.whatsNumber;
	}

	/**
	 * 任务是否全部完成.
	 * 
	 * @return true, if is finish
	 */
	public boolean isFinish() {
		// Both parts must hold: finishTime strictly in the past, and clickCount at least
		// finishCount. With finishTime 1000, a clock of 1500, clickCount 2 and finishCount 3, the
		// result is false. With the defaults (finishTime 0, both counts 0), a new entity is
		// already finished.
		return System.currentTimeMillis() - finishTime > 0 && clickCount >= finishCount;
	}

	/**
	 * Sets the base id.
	 * 
	 * @param baseId
	 *            the new base id
	 */
	public void setBaseId(long baseId) {
		this.baseId = baseId;
	}

	/**
	 * Sets the can completed.
	 * 
	 * @param canCompleted
	 *            the new can completed
	 */
	public void setCanCompleted(boolean canCompleted) {
		this.canCompleted = canCompleted;
	}

	/**
	 * Sets the channel.
	 * 
	 * @param channel
	 *            the new channel
	 */
	public void setChannel(String channel) {
		this.channel = channel;
	}

	/**
	 * Sets the children list.
	 * 
	 * @param childrenList
	 *            the new children list
	 */
	public void setChildrenList(String childrenList) {
		this.childrenList = childrenList;
	}

	/**
	 * Sets the click count.
	 * 
	 * @param clickCount
	 *            the new click count
	 */
	public void setClickCount(int clickCount) {
		this.clickCount = clickCount;
	}

	/**
	 * Sets the content.
	 * 
	 * @param content
	 *            the new content
	 */
	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * Sets the country.
	 * 
	 * @param country
	 *            the new country
	 */
	public void setCountry(String country) {
		this.country = country;
	}

	/**
	 * Sets the dao id.
	 * 
	 * @param daoId
	 *            the new dao id
	 */
	public void setDaoId(Long daoId) {
		this.daoId = daoId;
	}

	/**
	 * Sets the data type.
	 * 
	 * @param dataType
	 *            the new data type
	 */
	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	/**
	 * Sets the finish count.
	 * 
	 * @param finishCount
	 *            the new finish count
	 */
	public void setFinishCount(int finishCount) {
		this.finishCount = finishCount;
	}

	public void setFinishTime(long finishTime) {
		this.finishTime = finishTime;
	}

	/**
	 * Sets the icon url.
	 * 
	 * @param iconUrl
	 *            the new icon url
	 */
	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	/**
	 * Sets the id.
	 * 
	 * @param id
	 *            the new id
	 */
	public void setId(long id) {
		this.id = id;
	}

	/**
	 * Sets the image url.
	 * 
	 * @param imageUrl
	 *            the new image url
	 */
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/**
	 * Sets the language.
	 * 
	 * @param language
	 *            the new language
	 */
	public void setLanguage(String language) {
		this.language = language;
	}

	/**
	 * Sets the num price.
	 * 
	 * @param numPrice
	 *            the new num price
	 */
	public void setNumPrice(int numPrice) {
		this.numPrice = numPrice;
	}

	/**
	 * Sets the parent id.
	 * 
	 * @param parentId
	 *            the new parent id
	 */
	public void setParentId(long parentId) {
		this.parentId = parentId;
	}

	/**
	 * Sets the second url.
	 * 
	 * @param secondUrl
	 *            the new second url
	 */
	public void setSecondUrl(String secondUrl) {
		this.secondUrl = secondUrl;
	}

	/**
	 * Sets the title.
	 * 
	 * @param title
	 *            the new title
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Sets the url.
	 * 
	 * @param url
	 *            the new url
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Sets the whats number.
	 * 
	 * @param whatsNumber
	 *            the new whats number
	 */
	public void setWhatsNumber(String whatsNumber) {
		this.whatsNumber = whatsNumber;
	}

	/**
	 * The no-argument form used for reflective creation such as Gson. The count initializers still
	 * run, and daoId stays null.
	 */
	public PddEntity() {
	}

	/**
	 * Instantiates a new pdd entity.
	 * 
	 * @param daoId
	 *            the dao id
	 * @param id
	 *            the id
	 * @param parentId
	 *            the parent id
	 * @param channel
	 *            the channel
	 * @param url
	 *            the url
	 * @param secondUrl
	 *            the second url
	 * @param iconUrl
	 *            the icon url
	 * @param title
	 *            the title
	 * @param content
	 *            the content
	 * @param imageUrl
	 *            the image url
	 * @param country
	 *            the country
	 * @param language
	 *            the language
	 * @param numPrice
	 *            the num price
	 * @param dataType
	 *            the data type
	 * @param whatsNumber
	 *            the whats number
	 * @param childrenList
	 *            the children list
	 * @param baseId
	 *            the base id
	 * @param finishTime
	 *            the finish time
	 * @param finishCount
	 *            the finish count
	 * @param clickCount
	 *            the click count
	 * @param canCompleted
	 *            the can completed
	 */
	public PddEntity(Long daoId, long id, long parentId, String channel, String url, String secondUrl, String iconUrl, String title,
					 String content, String imageUrl, String country, String language, int numPrice, int dataType, String whatsNumber,
					 String childrenList, long baseId, long finishTime, int finishCount, int clickCount, boolean canCompleted) {
		this.daoId = daoId;
		this.id = id;
		this.parentId = parentId;
		this.channel = channel;
		this.url = url;
		this.secondUrl = secondUrl;
		this.iconUrl = iconUrl;
		this.title = title;
		this.content = content;
		this.imageUrl = imageUrl;
		this.country = country;
		this.language = language;
		this.numPrice = numPrice;
		this.dataType = dataType;
		this.whatsNumber = whatsNumber;
		this.childrenList = childrenList;
		this.baseId = baseId;
		this.finishTime = finishTime;
		this.finishCount = finishCount;
		this.clickCount = clickCount;
		this.canCompleted = canCompleted;
	}

	/**
	 * Builds an item carrying only dataType, enough for getItemType to pick a layout. Strings stay
	 * null, and by the defaults isFinish is true.
	 */
	public PddEntity(int dataType) {
		this.dataType = dataType;
	}

}
