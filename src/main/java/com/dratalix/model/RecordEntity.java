package com.dratalix.model;

/**
 * One ledger row of the round: a title, a content line, the amount text ("symbol+amount"), an icon
 * URL and the time it was added.
 */
public class RecordEntity {

	/** 本地存储id. */
	private Long id;

	/** 标题. */
	private String title;

	/** 内容. */
	private String content;

	/** 金额. */
	private String num;

	/** 图标url. */
	private String icon;

	/** 时间. */
	private long time;

	/**
	 * Leaves the object fields null and time at 0. The DAO's in-place readEntity fills the rest
	 * through the setters.
	 */
	public RecordEntity() {
	}

	/**
	 * The argument order matches the column offsets 0 to 5 that RecordEntityDao.readEntity passes
	 * in.
	 */
	public RecordEntity(Long id, String title, String content, String num, String icon, long time) {
		this.id = id;
		this.title = title;
		this.content = content;
		this.num = num;
		this.icon = icon;
		// time is a primitive long and can never be null, which is why its column is NOT NULL.
		this.time = time;
	}

	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getTitle() {
		return this.title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return this.content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getNum() {
		return this.num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getIcon() {
		return this.icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public long getTime() {
		return this.time;
	}

	public void setTime(long time) {
		this.time = time;
	}
}
