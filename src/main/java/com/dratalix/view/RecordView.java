/*
 * Shows up to five records from RecordStore in a RecyclerView and adds one record for each reward
 * that arrives through AdCallback. The constructor inflates the layout, gets the store, builds the
 * list helper and then calls reload, so records and listHelper are set before any reload or
 * callback can use them. reload reads every stored record and hands the list to the helper after a
 * delay. onRewardReceived instead writes one record to the store and appends it to the adapter
 * directly.
 */
package com.dratalix.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.CountryConfig;
import app.callback.AdCallback;
import app.page.data.RecordStore;
import app.page.list.AdapterLoadHelper;

import com.dratalix.R;
import com.dratalix.adapter.RecordAdapter;
import com.dratalix.model.RecordEntity;
import com.dratalix.ui.GridItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class RecordView extends RelativeLayout implements AdCallback {
    private Context context;
    private List<RecordEntity> records;
    private RecordAdapter adapter;
    private RecordStore database;
    private AdapterLoadHelper<RecordEntity> listHelper;

    public RecordView(Context context) {
        this(context, null);
    }

    /**
     * Private, so the only way in is the public one-argument constructor, which passes attrs as
     * null.
     */
    private RecordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private RecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.view_record, this);
        database = RecordStore.getInstance(context);
        setupRecycler();
        // With clear false the "$0" balance is not used; this only loads the stored records and
        // shows them with no delay.
        reload(false, "$0", 0);

    }

    private void setupRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        records = new ArrayList<>();
        adapter = new RecordAdapter(R.layout.item_record, records, context);
        RecyclerView recordList = findViewById(R.id.record_list);
        listHelper = new AdapterLoadHelper.Builder<>(context, recordList, adapter)
                .setItemDecoration(new GridItemDecoration())
                .setLayoutManager(layoutManager)
                .build();
    }

    private void refreshList() {
        // Show only the five most recent records
        if (records.size() > 5) {
            // Keeps the last five entries in the order queryAll returned them. For example, eight
            // records keep indices 3 to 7. The result is a subList view over the queried list.
            records = records.subList(records.size() - 5, records.size());
        }

        listHelper.setData(records, 1, false);
    }

    public void reload(boolean clear, String initialBalance, long delayMillis) {
        if (clear) {
            // Clearing wipes the store and seeds it with a single record whose num is the given
            // initial balance, so queryAll below returns just that record.
            database.clearAll();

            RecordEntity initialRecord = new RecordEntity();
            initialRecord.setId(null);
            initialRecord.setTitle(context.getString(R.string.record_activity));
            initialRecord.setTime(System.currentTimeMillis());
            initialRecord.setNum(initialBalance);

            database.insert(initialRecord);
        }

        records = database.queryAll();
        // The records are read now but shown later. The no-argument Handler posts to the calling
        // thread's Looper, so refreshList runs on that thread after delayMillis.
        new Handler().postDelayed(this::refreshList, delayMillis);
    }

    @Override
    public void onRewardReceived(String title, String content, float amount, String iconUrl, int status) {
        List<RecordEntity> newRecords = new ArrayList<>();

        RecordEntity newRecord = new RecordEntity();
        newRecord.setId(null);
        newRecord.setTitle(title);
        newRecord.setContent(content);
        // The amount is joined to the symbol as float text, so an amount of 2 gives the symbol
        // followed by "2.0".
        newRecord.setNum(CountryConfig.CURRENT_SYMBOL + amount);
        newRecord.setIcon(iconUrl);
        newRecord.setTime(System.currentTimeMillis());

        newRecords.add(newRecord);
        database.insert(newRecord);
        // Only the adapter receives the new record; the records field is left as it was.
        listHelper.appendData(newRecords, false);

        // One item is removed per call, so the list stays at five only if it had at most five
        // before the append. Index 0 is the first item, the earliest in the list.
        if (listHelper.adapter.getData().size() > 5) {
            listHelper.adapter.removeAt(0);
        }
    }
}
