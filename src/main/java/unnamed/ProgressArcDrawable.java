/*
 * Adds to CanvasDrawable a progress value that drawing should reflect.
 */
package unnamed;

public interface ProgressArcDrawable extends CanvasDrawable
{
	void setProgress(float progress);
}
