package fenreria.sdk;

import com.fenreria.sdk.AdObjectTypeAdapter;
import com.fenreria.sdk.AdvertData;

import d.l.d.d_2;
import d.l.d.f_2;
import d.l.d.g;
import d.l.d.l;
import d.l.d.p;

public class JsonResponseParser<T> implements ResponseParser<T> {

    /**
     * This single instance is shared by every parser. AdvertData is decoded through
     * AdObjectTypeAdapter.
     */
    public static f_2
            gson = new g()
            .t(d_2.LOWER_CASE_WITH_UNDERSCORES)
            .k(AdvertData.class, new AdObjectTypeAdapter())
            .d();

    private final Class<T> type;
    private final String[] keys;

    public JsonResponseParser(Class<T> type) {
        this(type, new String[0]);
    }

    public JsonResponseParser(Class<T> type, String ... keys) {
        this.type = type;
        this.keys = keys;
    }

    @Override
    public T parse(l root) {
        l content = root;
        // Keys are applied in order, each to the result of the previous step, before decoding into
        // type.
        if (keys != null && keys.length > 0) {
            for (String key : keys) {
                content = content.l().B(key);
            }
        }
        try {
            T dat = gson.i(content, type);
            if (dat == null) {
                // Any failure, including a null result, leaves this method as p.
                throw new p("json parse error: \n" + new g().x().d().y(root));
            }
            return dat;
        } catch (Exception e ) {
            throw new p(e.getMessage());
        }
    }
}
