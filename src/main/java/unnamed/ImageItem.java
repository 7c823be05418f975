package unnamed;

/**
 * One picture chosen for a post: its media id (null for a file), thumbnail and full image path,
 * and whether it is checked in the picker grid.
 */
public class ImageItem {
	public String imageId;
	public String thumbnailPath;
	public String imagePath;
	public boolean isSelected = false;

	public void setThumbnailPath(String thumbnailPath) {
		this.thumbnailPath = thumbnailPath;
	}

	/**
	 * The source image is the one uploaded with the post.
	 */
	public void setSourcePath(String sourcePath) {
		this.imagePath = sourcePath;
	}
}
