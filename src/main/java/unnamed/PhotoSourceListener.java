package unnamed;

/**
 * The two choices of the picture-source dialog (OptionDialog): take a photo or pick from the album.
 */
public interface PhotoSourceListener {
	void openCamera();

	void openGallery();
}
