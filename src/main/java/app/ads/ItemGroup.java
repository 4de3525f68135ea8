/*
 * A titled group of Item children that is also a List view over the backing items ArrayList.
 * Single adds go through appendItem or insertItem, which set each child's depth one deeper than
 * the group, while bulk adds and every remove, set, sort or clear throw
 * UnsupportedOperationException. Equality is by title alone and also matches a String equal to the
 * title, which containsName uses. saveTo writes every child into a new JSON object stored under
 * the title.
 */
package app.ads;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.function.UnaryOperator;

import org.json.JSONObject;

import kotlin.jvm.internal.CollectionToArray;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ItemGroup extends Item implements List, IteratorMarker {
	public String title;
	/**
	 * Once readOnly is true, setVisible ignores writes, so this keeps the value set by the
	 * constructor.
	 */
	public boolean visible;
	public final boolean readOnly;
	public final RecyclerView.Adapter adapter;
	public final ItemMetadata metadata;
	public final ArrayList items;
	
	public ItemGroup(String title, boolean visible, boolean readOnly, RecyclerView.Adapter adapter) {
		super(null);
		this.metadata = new ItemMetadata();
		this.items = new ArrayList();
		Intrinsics.checkNotNullParameter(title, "title");
		this.title = title;
		// Called before readOnly is assigned, so the guard in setVisible still reads false and the
		// write happens; passing readOnly true therefore makes the group visible for good.
		this.setVisible(readOnly || visible);
		this.readOnly = readOnly;
		// A null adapter is replaced by an ItemGroupAdapter over this group.
		this.adapter = (adapter != null) ? adapter : new ItemGroupAdapter(this);
	}
	
	public ItemGroup(String title) {
		this(title, false, false, null);
	}
	
	public ItemGroup(String title, boolean visible, boolean readOnly, RecyclerView.Adapter adapter, int n, DefaultConstructorMarker defaultConstructorMarker) {
		// Default-arguments bridge: mask bit 0x2 forces visible to false, 0x4 forces readOnly to
		// false and 0x8 forces a null adapter. Example: n = 0xE gives ItemGroup(title, false,
		// false, null). Bit 0x1 is not tested, so title is always used as passed.
		this(title, (n & 0x2) == 0x0 && visible, (n & 0x4) == 0x0 && readOnly, (n & 0x8) != 0x0 ? null : adapter);
	}
	
	@Override
	public void add(int n, Object o) {
		insertItem(n, (Item) o);
	}
	
	@Override
	public boolean add(Object o) {
		return appendItem((Item) o);
	}
	
	@Override
	public boolean addAll(int i, Collection elements) {
		// Bulk adds are refused; items go in one at a time through add, appendItem or insertItem
		// so each gets its depth.
		throw new UnsupportedOperationException("Operation is not supported for read-only collection");
	}
	
	@Override
	public boolean addAll(Collection elements) {
		throw new UnsupportedOperationException("Operation is not supported for read-only collection");
	}
	
	@Override
	public void clear() {
		throw new UnsupportedOperationException("Operation is not supported for read-only collection");
	}
	
	@Override
	public final boolean contains(Object element) {
		// Anything that is not an Item, null included, returns false rather than throwing.
		return (element instanceof Item) && containsItem((Item) element);
	}
	
	@Override
	public boolean containsAll(Collection elements) {
		Intrinsics.checkNotNullParameter(elements, "elements");
		// Unlike contains, there is no Item type check; the backing list compares every element
		// itself.
		return this.items.containsAll(elements);
	}
	
	@Override
	public View createView(ViewGroup viewGroup) {
		Intrinsics.checkNotNullParameter(viewGroup, "parent");
		// The group shows as a blank View, and onBindView binds nothing.
		return new View(viewGroup.getContext());
	}
	
	@Override
	public boolean equals(Object o) {
		// Children are ignored: a group titled "Audio" equals the string "Audio" and any other
		// group titled "Audio", whatever their items.
		return (o instanceof String) ? Intrinsics.areEqual(o, title) : ((o instanceof ItemGroup) && Intrinsics.areEqual(title, ((ItemGroup) o).title));
	}
	
	@Override
	public void saveTo(JSONObject parent) {
		try
		{
			Intrinsics.checkNotNullParameter(parent, "parent");
			JSONObject object = new JSONObject();
			for (Iterator iterator = items.iterator(); iterator.hasNext(); ) {
				((Item) iterator.next()).saveTo(object);
			}
			// The title is the JSON key, so a later group with the same title replaces this entry
			// in parent.
			parent.put(title, object);
		}
		catch (Throwable throwable)
		{
			// A checked JSONException is rethrown as is, without wrapping or a throws clause.
			throw sneakyThrow(throwable);
		}
	}
	
	public final void insertItem(int n, Item item) {
		Intrinsics.checkNotNullParameter(item, "value");
		// Depth is set before the insert, so an out-of-range index throws from ArrayList after the
		// item's depth has already changed.
		item.setDepth(getDepth() + 1);
		items.add(n, item);
	}
	
	@Override
	public final int indexOf(Object element) {
		// Non-Item arguments give -1 without searching.
		return (element instanceof Item) ? indexOfItem((Item) element) : -1;
	}
	
	@Override
	public boolean isEmpty() {
		return items.isEmpty();
	}
	
	@Override
	public Iterator iterator() {
		// This is the backing list's own iterator, so its remove changes the items directly.
		Iterator iterator = items.iterator();
		Intrinsics.checkNotNullExpressionValue(iterator, "list.iterator()");
		return iterator;
	}
	
	public final boolean appendItem(Item item) {
		Intrinsics.checkNotNullParameter(item, "value");
		// Depth is read once, when the item is added; changing this group's depth later does not
		// update children already added.
		item.setDepth(getDepth() + 1);
		return items.add(item);
	}
	
	public boolean containsItem(Item item) {
		Intrinsics.checkNotNullParameter(item, "element");
		return items.contains(item);
	}
	
	public final boolean containsName(String title) {
		Intrinsics.checkNotNullParameter(title, "element");
		ArrayList list = items;
		if (list instanceof Collection) {
			// An empty group returns false at once.
			if (list.isEmpty()) {
				return false;
			}
		}
		Iterator iterator = list.iterator();
		while (iterator.hasNext()) {
			// Passes the String to each child's equals; for a child ItemGroup this matches its
			// title.
			if (((Item) iterator.next()).equals(title)) {
				return true;
			}
		}
		return false;
	}
	
	@Override
	public final int lastIndexOf(Object element) {
		return (element instanceof Item) ? lastIndexOfItem((Item) element) : -1;
	}
	
	@Override
	public ListIterator listIterator() {
		// add and set on this iterator reach the backing list directly and do not set depth as
		// appendItem and insertItem do.
		ListIterator iterator = items.listIterator();
		Intrinsics.checkNotNullExpressionValue(iterator, "list.listIterator()");
		return iterator;
	}
	
	@Override
	public ListIterator listIterator(int n) {
		ListIterator iterator = items.listIterator(n);
		Intrinsics.checkNotNullExpressionValue(iterator, "list.listIterator(index)");
		return iterator;
	}
	
	@Override
	public Item get(int n) {
		// An index outside 0 to size minus 1 throws IndexOutOfBoundsException from the backing
		// list.
		Object obj = this.items.get(n);
		Intrinsics.checkNotNullExpressionValue(obj, "list[index]");
		return (Item) obj;
	}
	
	public final RecyclerView.Adapter getAdapter() {
		return adapter;
	}
	
	public final boolean isReadOnly() {
		return readOnly;
	}
	
	public int getItemCount() {
		return items.size();
	}
	
	@Override
	public void onBindView(View view) {
		Intrinsics.checkNotNullParameter(view, "view");
	}
	
	public final ItemMetadata getMetadata() {
		return metadata;
	}
	
	public final String getTitle() {
		return title;
	}
	
	public final boolean isVisible() {
		return visible;
	}
	
	@Override
	public Object remove(int i) {
		throw new UnsupportedOperationException("Operation is not supported for read-only collection");
	}
	
	@Override
	public boolean remove(Object objects) {
		throw new UnsupportedOperationException("Operation is not supported for read-only collection");
	}
	
	@Override
	public boolean removeAll(Collection collection) {
		throw new UnsupportedOperationException("Operation is not supported for read-only collection");
	}
	
	@Override
	public void replaceAll(UnaryOperator unaryOperator) {
		throw new UnsupportedOperationException("Operation is not supported for read-only collection");
	}
	
	@Override
	public boolean retainAll(Collection collection) {
		throw new UnsupportedOperationException("Operation is not supported for read-only collection");
	}
	
	@Override
	public Object set(int i, Object obj) {
		throw new UnsupportedOperationException("Operation is not supported for read-only collection");
	}
	
	@Override
	public final int size() {
		return getItemCount();
	}
	
	@Override
	public void sort(Comparator comparator) {
		throw new UnsupportedOperationException("Operation is not supported for read-only collection");
	}
	
	@Override
	public List subList(int i, int i2) {
		// A live view of the backing list, so writes to it change the group without depth updates.
		List subList = this.items.subList(i, i2);
		Intrinsics.checkNotNullExpressionValue(subList, "list.subList(fromIndex, toIndex)");
		return subList;
	}
	
	public int indexOfItem(Item item) {
		Intrinsics.checkNotNullParameter(item, "element");
		return items.indexOf(item);
	}
	
	@Override
	public Object[] toArray() {
		// Builds the array from this list's size and iterator, in item order.
		return CollectionToArray.toArray(this);
	}
	
	@Override
	public Object[] toArray(Object[] array) {
		Intrinsics.checkNotNullParameter(array, "array");
		return CollectionToArray.toArray(this, array);
	}
	
	public int lastIndexOfItem(Item item) {
		Intrinsics.checkNotNullParameter(item, "element");
		return items.lastIndexOf(item);
	}
	
	public final void setTitle(String title) {
		Intrinsics.checkNotNullParameter(title, "<set-?>");
		this.title = title;
	}
	
	public final void setVisible(boolean bl) {
		// Ignored when readOnly is true, and therefore never changes the visibility of a read-only
		// group after construction.
		if (!readOnly) {
			visible = bl;
		}
	}
	
	// Rethrows a checked exception without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at runtime, so the original throwable is thrown unchanged; the
		// RuntimeException return type only lets callers write throw sneakyThrow(e).
		throw (T) thrown;
	}
}
