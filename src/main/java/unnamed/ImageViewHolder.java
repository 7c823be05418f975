/*
 * Caches the thumbnail and check-mark views of one selectable image cell.
 */
package unnamed;

import android.widget.ImageView;

class ImageViewHolder {
	ImageView image;
	ImageView checkMark;
}
