package com.dratalix.model;

/**
 * One step of the progress timeline: a title and a content line.
 */
public class ProgressEntity {

	/** 本地存储id. */
	private Long id;

	/** 标题. */
	private String title;

	/** 内容. */
	private String content;

	/**
	 * The no-argument constructor leaves every field null. The DAO's in-place readEntity then
	 * fills an existing instance through the setters.
	 */
	public ProgressEntity() {
	}

	/**
	 * The argument order matches the column offsets 0 to 2 that ProgressEntityDao.readEntity passes
	 * in.
	 */
	public ProgressEntity(Long id, String title, String content) {
		this.id = id;
		this.title = title;
		this.content = content;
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
}
