/*
 * Orders SportMainBean objects by their date fields' own compareTo; any other argument type fails
 * the cast.
 */
package unnamed;

import com.zalriro.sotx.beans.SportMainBean;

import java.util.Comparator;

public class SportBeanDateComparator implements Comparator {

	@Override
	public int compare(Object left, Object right) {
		return compareDate((SportMainBean)left , (SportMainBean)right);
	}

	
	public int compareDate(SportMainBean left , SportMainBean right){
		
		return left.date.compareTo(right.date);
		
	}
}
