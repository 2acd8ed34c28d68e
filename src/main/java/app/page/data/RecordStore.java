/*
 * Clears, adds and lists ledger records through the record DAO of the shared PddDatabase session.
 */
package app.page.data;

import android.content.Context;

import com.dratalix.model.RecordEntity;
import com.dratalix.model.RecordEntityDao;

import app.page.db.PddDatabase;

import java.util.List;

/**
 * The ledger records of the round, in the app database's RECORD_ENTITY table.
 */
public class RecordStore {
    private final RecordEntityDao dao;

    private RecordStore(RecordEntityDao dao) {
        this.dao = dao;
    }

    public static RecordStore getInstance(Context context) {
        // Each call builds a new wrapper, but PddDatabase keeps one session per application
        // context, so all wrappers share the same DAO.
        return new RecordStore(PddDatabase.getInstance(context).getSession().getRecordEntityDao());
    }

    public void clearAll() {
        dao.deleteAll();
    }

    public void insert(RecordEntity record) {
        dao.insert(record);
    }

    /**
     * Every record, oldest first.
     */
    public List<RecordEntity> queryAll() {
        return dao.queryBuilder().orderAsc(RecordEntityDao.Properties.Id).list();
    }
}
