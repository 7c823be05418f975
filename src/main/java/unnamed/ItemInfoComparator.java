/*
 * Orders ItemInfo entries by ascending position; compare only delegates to compareItems.
 */
package unnamed;

import java.util.Comparator;

public class ItemInfoComparator implements Comparator<ItemInfo> {
    @Override
    public int compare(ItemInfo lhs, ItemInfo rhs) {
        return compareItems(lhs,rhs);
    }
    public int compareItems(ItemInfo lhs,ItemInfo rhs){
        return lhs.position - rhs.position;
    }
}
