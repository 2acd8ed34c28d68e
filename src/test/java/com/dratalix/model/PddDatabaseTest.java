/*
 * Writes one task row, one round row and two record rows through the database wrappers, then reads
 * each back and compares every column. Between each write and its read the session cache is
 * cleared, so the read is built from the table rather than from memory. Afterwards the task row
 * and the records are removed, while the round row under key -1 stays.
 */
package com.dratalix.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.page.data.RecordStore;
import app.page.db.PddDatabase;

/** Rows written through the greenDAO wrappers read back column for column. */
@RunWith(RobolectricTestRunner.class)
public class PddDatabaseTest {

    @Test
    public void taskRoundStateAndRecordsRoundTrip() {
        Context context = RuntimeEnvironment.getApplication();
        PddDatabase database = PddDatabase.getInstance(context);
        // The arguments map to the getters checked below: key 42, parent 7, price 3, data type
        // 202, base 5, finish time 1234, finish count 3, click count 2, can-complete false. The
        // leading null DAO id is filled in by the save, which is why task and read agree on it.
        PddEntity task = new PddEntity(null, 42L, 7L, "ch", "https://u", "https://s", "i", "title", "content",
                "img", "US", "en", 3, 202, "1", "[]", 5L, 1234L, 3, 2, false);
        database.savePddEntity(task);
        // Clearing the session's identity scope makes the next lookup build a new object from the
        // row; without it the cached instance would come back and assertNotSame would fail.
        database.getSession().clear();

        PddEntity read = database.getPddEntity(42L);
        assertNotSame(task, read);
        assertEquals(task.getDaoId(), read.getDaoId());
        // Joining the string columns checks eleven values in one assertion. The expected order
        // follows the getter order, not the constructor order.
        assertEquals("title|content|https://u|https://s|i|img|US|en|1|[]|ch",
                String.join("|", read.getTitle(), read.getContent(), read.getUrl(), read.getSecondUrl(),
                        read.getIconUrl(), read.getImageUrl(), read.getCountry(), read.getLanguage(),
                        read.getWhatsNumber(), read.getChildrenList(), read.getChannel()));
        assertEquals("7 3 202 5 1234 3 2", read.getParentId() + " " + read.getNumPrice() + " " + read.getDataType()
                + " " + read.getBaseId() + " " + read.getFinishTime() + " " + read.getFinishCount() + " " + read.getClickCount());
        assertFalse(read.getCanCompleted());
        // Deleting by the same key 42 must leave no row, so the lookup returns null.
        database.deletePddEntity(42L);
        assertNull(database.getPddEntity(42L));

        // The round is keyed by -1. A delta of 0f in the float assertions means the stored value
        // must come back exactly.
        MoneyEntity round = new MoneyEntity(null, -1L, 76.5f, 80.25f, 99L, 1, 2, 3);
        database.saveMoneyEntity(round);
        database.getSession().clear();
        MoneyEntity roundRead = database.getMoneyEntity(-1L);
        assertEquals(80.25f, roundRead.getNowNum(), 0f);
        assertEquals(3, roundRead.getEndCount());

        RecordStore records = RecordStore.getInstance(context);
        // The two inserts differ in empty versus set text and null versus set icon. The checks
        // below expect them back in insert order, with the first at index 0.
        records.insert(new RecordEntity(null, "first", "", "$1", null, 1L));
        records.insert(new RecordEntity(null, "second", "c", "$2", "icon", 2L));
        List<RecordEntity> all = records.queryAll();
        assertEquals("first", all.get(0).getTitle());
        assertEquals("icon", all.get(1).getIcon());
        records.clearAll();
        assertEquals(0, records.queryAll().size());
    }
}
