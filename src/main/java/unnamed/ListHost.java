/*
 * Describes the position-based operations a list host offers: finding an item's holder, removing,
 * inserting or moving items, marking a range changed or set, and adding or removing EditOperation
 * listeners.
 */
package unnamed;

public abstract interface ListHost
{
    public abstract ViewHolder findViewHolder(int position);

    public abstract void removeItems(int start, int count);

    public abstract void insertItems(int start, int count);

    public abstract void moveItem(int from, int to);

    public abstract void notifyRangeChanged(int start, int count);

    public abstract void setItemRange(int start, int count);

    public abstract void addListener(EditOperation operation);

    public abstract void removeListener(EditOperation operation);
}
