/*
 * Mutable holder for one pager item's object, position, decor flag, offset and weight.
 */
package unnamed;

public class ItemInfo {
    public Object item;
    public int position;
    public boolean decor;
    public float offset;
    public float weight;
}
