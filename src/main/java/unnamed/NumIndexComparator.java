/*
 * Orders detail rows by NumIndex parsed as an integer, ascending, so "2" comes before "10";
 * uploadDetails uses it.
 */
package unnamed;

import com.zalriro.sotx.beans.DetialTable;

import java.util.Comparator;

class NumIndexComparator implements Comparator<DetialTable> {
    @Override
    public int compare(DetialTable t1, DetialTable t2) {
        return Integer.valueOf(t1.getNumIndex()).compareTo(
                Integer.valueOf(t2.getNumIndex()));
    }
}
