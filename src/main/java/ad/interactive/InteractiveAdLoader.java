package ad.interactive;

import android.content.Context;

/**
 * Interactive ad contract. fetch gets data and shows it; destroy releases everything.
 */
public interface InteractiveAdLoader {
    /**
     * 互动广告状态变化
     *
     * @param type 状态类型
     */
    void onStatus(int type);

    /**
     * 获取广告数据并展示
     *
     * @param context      {@link Context}
     * @param closeVisible 是否显示关闭按钮
     */
    void fetch(Context context, boolean closeVisible, String placementId);

    /**
     * 释放互动广告
     */
    void destroy();
}
