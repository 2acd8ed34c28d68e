package com.dratalix.model;

/**
 * The Class MoneyEntity.
 */
public class MoneyEntity {

	/** The id. */
	private Long id;

	/** 条目id. */
	private long itemId;

	/** 起始数量. */
	private float startNum;

	/** 现在数量. */
	private float nowNum;

	/** 时间. */
	private long time;

	/** 状态. */
	private int status;

	/** 开始次数. */
	private int startCount;

	/** 结束次数. */
	private int endCount;

	/**
	 * Leaves id null, so an insert lets SQLite assign _id. Every numeric field starts at 0.
	 */
	public MoneyEntity() {
	}

	/**
	 * Instantiates a new money entity.
	 * 
	 * @param id
	 *            the id
	 * @param itemId
	 *            the item id
	 * @param startNum
	 *            the start num
	 * @param nowNum
	 *            the now num
	 * @param time
	 *            the time
	 * @param status
	 *            the status
	 * @param startCount
	 *            the start count
	 * @param endCount
	 *            the end count
	 */
	public MoneyEntity(Long id, long itemId, float startNum, float nowNum, long time, int status, int startCount,
					   int endCount) {
		// The argument order matches the column offsets 0 to 7 that MoneyEntityDao.readEntity
		// passes in. A null id means the row has not been stored yet.
		this.id = id;
		this.itemId = itemId;
		this.startNum = startNum;
		this.nowNum = nowNum;
		this.time = time;
		this.status = status;
		this.startCount = startCount;
		this.endCount = endCount;
	}

	/**
	 * Gets the id.
	 * 
	 * @return Id
	 */
	public Long getId() {
		return this.id;
	}

	/**
	 * Sets the id.
	 * 
	 * @param id
	 *            the new id
	 */
	public void setId(Long id) {
		// A non-null id makes MoneyEntityDao.hasKey true, and bindValues then writes it to _id.
		this.id = id;
	}

	/**
	 * Gets the item id.
	 * 
	 * @return the item id
	 */
	public long getItemId() {
		return this.itemId;
	}

	/**
	 * Sets the item id.
	 * 
	 * @param itemId
	 *            the new item id
	 */
	public void setItemId(long itemId) {
		this.itemId = itemId;
	}

	/**
	 * Gets the now num.
	 * 
	 * @return 现在数量
	 */
	public float getNowNum() {
		// Stored as REAL but read back with getFloat, so only float precision survives a round
		// trip.
		return this.nowNum;
	}

	/**
	 * Sets the now num.
	 * 
	 * @param nowNum
	 *            the new now num
	 */
	public void setNowNum(float nowNum) {
		this.nowNum = nowNum;
	}

	/**
	 * Gets the time.
	 * 
	 * @return 时间
	 */
	public long getTime() {
		// Stored as INTEGER NOT NULL. Nothing here fixes its unit.
		return this.time;
	}

	/**
	 * Sets the time.
	 * 
	 * @param time
	 *            the new time
	 */
	public void setTime(long time) {
		this.time = time;
	}

	/**
	 * Gets the status.
	 * 
	 * @return the status
	 */
	public int getStatus() {
		return this.status;
	}

	/**
	 * Sets the status.
	 * 
	 * @param status
	 *            the new status
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * Gets the start num.
	 * 
	 * @return the start num
	 */
	public float getStartNum() {
		return this.startNum;
	}

	/**
	 * Sets the start num.
	 * 
	 * @param startNum
	 *            the new start num
	 */
	public void setStartNum(float startNum) {
		this.startNum = startNum;
	}

	/**
	 * Gets the start count.
	 * 
	 * @return the start count
	 */
	public int getStartCount() {
		return this.startCount;
	}

	/**
	 * Sets the start count.
	 * 
	 * @param startCount
	 *            the new start count
	 */
	public void setStartCount(int startCount) {
		this.startCount = startCount;
	}

	/**
	 * Gets the end count.
	 * 
	 * @return the end count
	 */
	public int getEndCount() {
		return this.endCount;
	}

	/**
	 * Sets the end count.
	 * 
	 * @param endCount
	 *            the new end count
	 */
	public void setEndCount(int endCount) {
		this.endCount = endCount;
	}
}
