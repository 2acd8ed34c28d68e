package app.page.ads;

import com.dratalix.model.CategoryEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Orders the category tabs.
 */
public class ListUtils {

    /**
     * A sorted copy, by data type and then by child id.
     */
    public static List<CategoryEntity> sortList(List<CategoryEntity> list) {
        // Works on a copy, so the caller's list keeps its order. A null list throws.
        List<CategoryEntity> sorted = new ArrayList<>(list);
        // Integer.compare and Long.compare avoid the overflow that subtracting the values could
        // cause.
        Collections.sort(sorted, (a, b) -> a.getDataType() != b.getDataType()
                ? Integer.compare(a.getDataType(), b.getDataType())
                : Long.compare(a.getChildId(), b.getChildId()));
        return sorted;
    }
}
