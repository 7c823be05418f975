/*
 * Marker subtype of CanvasDrawable for arcs; it adds no methods of its own.
 */
package unnamed;

public interface ArcDrawable extends CanvasDrawable
{
}
