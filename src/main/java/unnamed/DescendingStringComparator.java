/*
 * Sorts numeric strings by integer value, largest first, so "10" comes before "9".
 */
package unnamed;

import java.util.Comparator;

class DescendingStringComparator implements Comparator<String> {
    @Override
    public int compare(String s1, String s2) {
        return Integer.valueOf(s2).compareTo(Integer.valueOf(s1));
    }
}
