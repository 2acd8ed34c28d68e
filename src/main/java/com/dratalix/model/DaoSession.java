package com.dratalix.model;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The Class DaoSession.
 */
public class DaoSession extends AbstractDaoSession {

	/** The money entity dao config. */
	private final DaoConfig moneyEntityDaoConfig;

	/** The pdd entity dao config. */
	private final DaoConfig pddEntityDaoConfig;

	/** The progress entity dao config. */
	private final DaoConfig progressEntityDaoConfig;

	/** The record entity dao config. */
	private final DaoConfig recordEntityDaoConfig;

	/** The money entity dao. */
	private final MoneyEntityDao moneyEntityDao;

	/** The pdd entity dao. */
	private final PddEntityDao pddEntityDao;

	/** The progress entity dao. */
	private final ProgressEntityDao progressEntityDao;

	/** The record entity dao. */
	private final RecordEntityDao recordEntityDao;

	/**
     * Instantiates a new dao session.
     * @param db the db
     * @param identityScopeType the identity scope type
     * @param daoConfigMap the dao config map
     */
	public DaoSession(Database db, IdentityScopeType identityScopeType,
			Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
		super(db);

		// Throws NullPointerException if DaoMaster did not register this DAO class. The clone
		// gives the session its own identity scope and leaves the master's config untouched.
		moneyEntityDaoConfig = daoConfigMap.get(MoneyEntityDao.class).clone();
		// The scope type applies to this session only. Other sessions from the same master keep
		// separate caches.
		moneyEntityDaoConfig.initIdentityScope(identityScopeType);

		pddEntityDaoConfig = daoConfigMap.get(PddEntityDao.class).clone();
		pddEntityDaoConfig.initIdentityScope(identityScopeType);

		progressEntityDaoConfig = daoConfigMap.get(ProgressEntityDao.class).clone();
		progressEntityDaoConfig.initIdentityScope(identityScopeType);

		recordEntityDaoConfig = daoConfigMap.get(RecordEntityDao.class).clone();
		recordEntityDaoConfig.initIdentityScope(identityScopeType);

		// The DAOs are built only after every config has its identity scope set up.
		moneyEntityDao = new MoneyEntityDao(moneyEntityDaoConfig, this);
		pddEntityDao = new PddEntityDao(pddEntityDaoConfig, this);
		progressEntityDao = new ProgressEntityDao(progressEntityDaoConfig, this);
		recordEntityDao = new RecordEntityDao(recordEntityDaoConfig, this);

		// Maps each entity class to its DAO, so session-wide calls that take an entity find the
		// right table.
		registerDao(MoneyEntity.class, moneyEntityDao);
		registerDao(PddEntity.class, pddEntityDao);
		registerDao(ProgressEntity.class, progressEntityDao);
		registerDao(RecordEntity.class, recordEntityDao);
	}
	
	/**
	 * Empties the cached entities of all four DAOs. Later loads come from the database as new
	 * objects, and objects loaded before this are no longer tracked.
	 */
	public void clear() {
		moneyEntityDaoConfig.clearIdentityScope();
		pddEntityDaoConfig.clearIdentityScope();
		progressEntityDaoConfig.clearIdentityScope();
		recordEntityDaoConfig.clearIdentityScope();
	}

	/**
     * Gets the money entity dao.
     * @return the money entity dao
     */
	public MoneyEntityDao getMoneyEntityDao() {
		return moneyEntityDao;
	}

	/**
     * Gets the pdd entity dao.
     * @return the pdd entity dao
     */
	public PddEntityDao getPddEntityDao() {
		return pddEntityDao;
	}

	/**
     * Gets the progress entity dao.
     * @return the progress entity dao
     */
	public ProgressEntityDao getProgressEntityDao() {
		return progressEntityDao;
	}

	/**
     * Gets the record entity dao.
     * @return the record entity dao
     */
	public RecordEntityDao getRecordEntityDao() {
		return recordEntityDao;
	}

}
