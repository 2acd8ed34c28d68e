package app.page.db;

import android.content.Context;

import com.dratalix.model.DaoMaster;
import com.dratalix.model.DaoSession;
import com.dratalix.model.MoneyEntity;
import com.dratalix.model.MoneyEntityDao;
import com.dratalix.model.PddEntity;
import com.dratalix.model.PddEntityDao;

import java.util.List;

/**
 * The app's greenDAO database: task rows (PddEntity, looked up by the server's task id) and the
 * round state (MoneyEntity, looked up by its item id). The session is opened on first use.
 */
public class PddDatabase {
    private static final String DB_NAME = "pdd.db";
    private static PddDatabase instance;

    private final Context context;
    private final DaoSession session;

    private PddDatabase(Context context) {
        this.context = context;
        // A dev session drops and recreates all tables on a schema upgrade, which loses the stored
        // rows.
        this.session = DaoMaster.newDevSession(context, DB_NAME);
    }

    /**
     * One instance per application.
     */
    public static synchronized PddDatabase getInstance(Context context) {
        // The application context is used so the singleton never holds on to an activity.
        Context app = context.getApplicationContext();
        // A different application context opens a new session on the same file.
        if (instance == null || instance.context != app) {
            instance = new PddDatabase(app);
        }
        return instance;
    }

    public DaoSession getSession() {
        return session;
    }

    /**
     * The stored row of a task, or null.
     */
    public PddEntity getPddEntity(long id) {
        // unique() throws when more than one row matches. limit(1) rules that out when the id is
        // duplicated.
        return session.getPddEntityDao().queryBuilder()
                .where(PddEntityDao.Properties.Id.eq(id)).limit(1).unique();
    }

    public void deletePddEntity(long id) {
        // A missing row is ignored.
        PddEntity entity = getPddEntity(id);
        if (entity != null) {
            session.getPddEntityDao().delete(entity);
        }
    }

    /**
     * Inserts a new row (no daoId yet) or replaces the stored one.
     */
    public void savePddEntity(PddEntity entity) {
        session.getPddEntityDao().insertOrReplace(entity);
    }

    public List<PddEntity> getAll() {
        // Every stored row, in no particular order.
        return session.getPddEntityDao().loadAll();
    }

    /**
     * The round state stored under itemId, or null.
     */
    public MoneyEntity getMoneyEntity(long itemId) {
        // Same single-row lookup as getPddEntity, by item id.
        return session.getMoneyEntityDao().queryBuilder()
                .where(MoneyEntityDao.Properties.ItemId.eq(itemId)).limit(1).unique();
    }

    public void saveMoneyEntity(MoneyEntity entity) {
        session.getMoneyEntityDao().insertOrReplace(entity);
    }
}
