/*
 * Contract for a drawable that is sized with setSize, then painted by draw.
 */
package unnamed;

import android.graphics.Canvas;

public interface CanvasDrawable
{
	//所有圆弧都继承这个接口
	void setSize(int width, int height);
	void draw(Canvas canvas);
}
