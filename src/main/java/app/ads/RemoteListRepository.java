/*
 * Fetches two paged lists from a remote server, a parent list and a child list for a given parent
 * id, and keeps the latest page of each in fields. fetchParentList and fetchChildList post through
 * OkHttpUtils, parse the JSON body with Gson, store the list and its paging flags, and then call
 * the caller's RemoteListCallback. Readers then use the getters. Each response replaces the stored
 * list instead of adding to it, so a caller paging through results must collect the pages itself.
 */
package app.ads;

import android.text.TextUtils;

import com.dratalix.model.RemoteOneBean;
import com.dratalix.model.RemoteTwoBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;

import java.util.List;
import java.util.Locale;

import okhttp3.Call;

public class RemoteListRepository {
    public final String parentListUrl;
    public final String childListUrl;
    private final String baseUrl;
    private final String applicationId;
    /**
     * Latest page of each list; null until a response with a data section arrives.
     */
    private List<RemoteOneBean.Data.list> oneList;
    private List<RemoteTwoBean.Data.list> twoList;
    private boolean firstPageOne;
    private boolean firstPageTwo;
    private boolean hasNextPageOne;
    private boolean hasNextPageTwo;
    /**
     * Set only from child-list responses; parent-list responses leave it unchanged.
     */
    private int currentPage;
    private static RemoteListRepository instance;

    /**
     * Both endpoints share the base URL and path segment and differ only in their last part.
     */
    public RemoteListRepository() {
        this.baseUrl = "https://www.api-server.example/";
        this.parentListUrl = baseUrl + "app/" +"Lucky401" +"/queryParnetList";
        this.childListUrl = baseUrl + "app/" +"Lucky401" +"/queryListByParentId";
        this.applicationId="com.example.app";
    }
    /**
     * The tag is the class's simple name, so all of this class's requests can be cancelled
     * together in OkHttpUtils by that tag.
     */
    private void requestParentList(String tag,String pageNum,String country, StringCallback callback) {
            OkHttpUtils.post().url(this.parentListUrl)
                    .addParams("applicationId", applicationId)
                    .addParams("channel", AppSettings.CHANNEL)
                    .addParams("pageNum", pageNum)
                    .addParams("country", country)
                    .tag(tag).build().execute(callback);
    }
    private void requestChildList(String tag,String pageNum,String country,String parentId, StringCallback callback) {
        OkHttpUtils.post().url(this.childListUrl)
                .addParams("applicationId", applicationId)
                .addParams("channel", AppSettings.CHANNEL)
                .addParams("pageNum", pageNum)
                .addParams("country", country)
                .addParams("parentId", parentId)
                .tag(tag).build().execute(callback);
    }
    public static RemoteListRepository getInstance() {
        if (instance == null) {
            synchronized (RemoteListRepository.class) {
                if (instance == null) {
                    instance = new RemoteListRepository();
                }
            }
        }
        return instance;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void fetchParentList(String pageNum, final RemoteListCallback callback) {
        // The country sent is the default locale's region code, which is an empty string when the
        // locale has none.
        requestParentList(getClass().getSimpleName(),pageNum, Locale.getDefault().getCountry(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network error reaches the caller with the original call, exception and id.
                if (callback != null) {
                    callback.onFailure(call, e, id);
                }
                LogUtils.e("onError:" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                // Set before the body is checked, so even an empty response marks the data as
                // loaded.
                AppSettings.dataLoaded = true;
                // An empty body returns here without calling either callback method.
                if (TextUtils.isEmpty(response)) {
                    return;
                }
                try {
                    LogUtils.e("onResponse:" + response);
                    RemoteOneBean data =  GsonUtils.fromJson(response, RemoteOneBean.class);
                    RemoteOneBean.Data infoData = data.getData();
                    // Without a data section the stored state stays as it was, yet onSuccess still
                    // runs.
                    if (infoData != null) {
                        setFirstPageOne(infoData.getIsFirstPage());
                        setHasNextPageOne(infoData.getHasNextPage());
                        setOneList(infoData.getList());
                    }
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } catch (Exception e) {
                    // A body that does not parse is a failure the caller must hear of.
                    if (callback != null) {
                        // The call argument is null on this path, so onFailure must not rely on
                        // it.
                        callback.onFailure(null, e, id);
                    }
                }
            }
        });
    }
    public List<RemoteOneBean.Data.list> getOneList() {
        return oneList;
    }

    /**
     * Same flow as fetchParentList, with parentId added and the page number stored. Example: a
     * response with pageNum 3 and hasNextPage true sets currentPage to 3 and hasNextPageTwo to
     * true.
     */
    public void fetchChildList(String pageNum,String parentId, final RemoteListCallback callback) {
        requestChildList(getClass().getSimpleName(),pageNum, Locale.getDefault().getCountry(),parentId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (callback != null) {
                    callback.onFailure(call, e, id);
                }
                LogUtils.e("onError:" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                AppSettings.dataLoaded = true;
                if (TextUtils.isEmpty(response)) {
                    return;
                }
                try {
                    LogUtils.e("onResponse:" + response);
                    RemoteTwoBean data = GsonUtils.fromJson(response, RemoteTwoBean.class);
                    RemoteTwoBean.Data infoData = data.getData();
                    if (infoData != null) {
                        setFirstPageTwo(infoData.getIsFirstPage());
                        setHasNextPageTwo(infoData.getHasNextPage());
                        setCurrentPage(infoData.getPageNum());
                        setTwoList(infoData.getList());
                    }
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } catch (Exception e) {
                    // A body that does not parse is a failure the caller must hear of.
                    if (callback != null) {
                        callback.onFailure(null, e, id);
                    }
                }
            }
        });
    }

    public List<RemoteTwoBean.Data.list> getTwoList() {
        return twoList;
    }

    public boolean isFirstPageOne() {
        return firstPageOne;
    }

    public boolean isFirstPageTwo() {
        return firstPageTwo;
    }

    public boolean hasNextPageOne() {
        return hasNextPageOne;
    }

    public boolean hasNextPageTwo() {
        return hasNextPageTwo;
    }

    /**
     * These setters are public, but the next response overwrites whatever a caller sets through
     * them.
     */
    public void setFirstPageOne(boolean firstPage) {
        this.firstPageOne = firstPage;
    }

    public void setFirstPageTwo(boolean firstPage) {
        this.firstPageTwo = firstPage;
    }

    public void setHasNextPageOne(boolean hasNext) {
        this.hasNextPageOne = hasNext;
    }

    public void setHasNextPageTwo(boolean hasNext) {
        this.hasNextPageTwo = hasNext;
    }

    public void setCurrentPage(int nowPage) {
        this.currentPage = nowPage;
    }

    public void setOneList(List<RemoteOneBean.Data.list> remoteOneList) {
        this.oneList = remoteOneList;
    }

    public void setTwoList(List<RemoteTwoBean.Data.list> remoteTwoList) {
        this.twoList = remoteTwoList;
    }

    /**
     * onFailure carries the arguments of the OkHttp error callback unchanged.
     */
    public interface RemoteListCallback {
        void onSuccess();
        void onFailure(Call call, Exception e, int id);
    }
}
