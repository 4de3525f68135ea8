/*
 * NotifyList is an ArrayList that tells registered listeners, by position, about each change made
 * through its methods. Each mutation runs under itemLock, and listeners are called afterwards
 * through notifyListeners, which holds listenerLock instead. Emptiness and indexes are read before
 * the lock is taken, so callbacks report where items went and whether the list went from empty to
 * non-empty or back. addWithoutNotify and updateItemRange each skip one half of this: the first
 * changes data silently, the second only notifies.
 */
package com.ixtafen.notifier

import app.ads.NotifyListener

open class NotifyList<T>: ArrayList<T> {

    constructor(): super()
    constructor(c: Collection<T>): super(c)

    /**
     * Because listeners is a set, registering the same listener twice keeps only one entry, and
     * one removeListener call drops it.
     */
    private val listeners: HashSet<NotifyListener> = hashSetOf()
    private val listenerLock = Any()
    private val itemLock = Any()

    /**
     * Returns at once when no listener is registered. Otherwise runs the action, while holding
     * listenerLock, for each listener in a copy of the set, so a listener may add or remove one.
     */
    fun notifyListeners(action: NotifyListener.() -> Unit) {
        if (!hasListeners()) {
            return
        }
        synchronized(listenerLock) {
            listeners.toList().forEach(action)
        }
    }

    override fun add(element: T): Boolean {
        // Read before the add, so with three items the new element is reported at index 3, and
        // onFirstItemAdded fires only when the list held nothing before.
        val isEmpty = isEmpty()
        val index = size
        return synchronized(itemLock) {
            super.add(element)
        }.also {
            notifyListeners {
                onItemInserted(index, element)
                if (isEmpty) {
                    onFirstItemAdded()
                }
            }
        }
    }

    override fun addAll(elements: Collection<T>): Boolean {
        if (elements.isEmpty()) {
            return false
        }
        val isEmpty = isEmpty()
        val index = size
        return synchronized(itemLock) {
            super.addAll(elements)
        }.also {
            // Listeners are only told when super.addAll reports that the list changed.
            if (it) {
                notifyListeners {
                    onItemsInserted(index, elements.size)
                    if (isEmpty) {
                        onFirstItemAdded()
                    }
                }
            }
        }
    }

    fun addWithoutNotify(element: T) {
        synchronized(itemLock) {
            super.add(element)
        }
    }

    override fun removeAt(index: Int): T {
        return synchronized(itemLock) {
            super.removeAt(index)
        }.also {
            // Checked after the removal, so onLastItemRemoved fires when this call took the list
            // from one item to none.
            val isEmpty = isEmpty()
            notifyListeners {
                onItemRemoved(index)
                if (isEmpty) {
                    onLastItemRemoved()
                }
            }
        }
    }

    override fun remove(element: T): Boolean {
        // ArrayList.remove drops the first equal element, which sits at the index indexOf finds
        // here, so the reported index matches the removed slot.
        val index = super.indexOf(element)
        if (index < 0) {
            return false
        }
        return synchronized(itemLock) {
            super.remove(element)
        }.also {
            if (it) {
                val isEmpty = isEmpty()
                notifyListeners {
                    onItemRemoved(index)
                    if (isEmpty) {
                        onLastItemRemoved()
                    }
                }
            }
        }
    }

    override fun set(index: Int, element: T): T {
        val isEmpty = isEmpty()
        // When the same instance is already stored, nothing is written and the element itself is
        // returned instead of the old value. Listeners still get onItemUpdated with flag 0.
        return if (get(index) === element) {
            element
        } else {
            synchronized(itemLock) {
                super.set(index, element)
            }
        }.also {
            notifyListeners {
                if (isEmpty) {
                    onItemInserted(index, element)
                    onFirstItemAdded()
                } else {
                    onItemUpdated(index, element, 0)
                }
            }
        }
    }

    /**
     * The same instance is not written again, but listeners are always told, with the caller's
     * flag. This can report a change made inside an object already in the list.
     */
    fun updateItem(index: Int, element: T, flag: Int = 0) {
        if (get(index) !== element) {
            synchronized(itemLock) {
                super.set(index, element)
            }
        }
        notifyListeners { onItemUpdated(index, element, flag) }
    }

    override fun clear() {
        // With five items, listeners get onItemsRemoved(0, 5) and then onLastItemRemoved. Clearing
        // an empty list sends nothing.
        val size = size
        synchronized(itemLock) {
            super.clear()
        }
        if (size > 0) {
            notifyListeners {
                onItemsRemoved(0, size)
                onLastItemRemoved()
            }
        }
    }

    override fun add(index: Int, element: T) {
        val isEmpty = isEmpty()
        synchronized(itemLock) {
            super.add(index, element)
        }
        notifyListeners {
            onItemInserted(index, element)
            if (isEmpty) {
                onFirstItemAdded()
            }
        }
    }

    override fun addAll(index: Int, elements: Collection<T>): Boolean {
        if (elements.isEmpty()) {
            return false
        }
        val isEmpty = isEmpty()
        return synchronized(itemLock) {
            super.addAll(index, elements)
        }.also {
            if (it) {
                notifyListeners {
                    onItemsInserted(index, elements.size)
                    if (isEmpty) {
                        onFirstItemAdded()
                    }
                }
            }
        }
    }

    /**
     * The predicate runs while itemLock is held, and the first match is returned. A null result
     * can mean no match or a matching null item.
     */
    infix fun find(predicate: (index: Int, item: T) -> Boolean): T? {
        synchronized(itemLock) {
            for (index in indices) {
                val value = get(index)
                if (predicate(index, value)) {
                    return value
                }
            }
            return null
        }
    }

    infix fun forEachIndexed(action: (index: Int, item: T) -> Unit) {
        synchronized(itemLock) {
            for (index in indices) {
                action(index, get(index))
            }
        }
    }

    /**
     * removeAt and add below are this class's overrides, so listeners first get their own remove
     * and insert callbacks, then onItemMoved. The synchronized block takes itemLock again, which a
     * JVM monitor allows. The index to is applied after the removal: move(0, 2) on [a, b, c] gives
     * [b, c, a].
     */
    fun move(from: Int, to: Int, newValue: T? = null, flag: Int = 0) {
        if (from == to) {
            return
        }
        // The moved item is replaced by newValue when one is given
        val isChanged = synchronized(itemLock) {
            val value = removeAt(from)
            add(to, newValue ?: value)
            // An update is reported when a different newValue instance was stored, or whenever
            // flag is non-zero.
            newValue != null && newValue !== value || flag != 0
        }
        notifyListeners {
            onItemMoved(from, to)
            if (isChanged) {
                onItemUpdated(to, newValue ?: get(to), flag)
            }
        }
    }

    /**
     * Callbacks are worked out from the two sizes alone. Going from 3 to 5 items sends
     * onItemsInserted(3, 2) and then onItemRangeUpdated(0, 3). Going from 5 to 2 sends
     * onItemsRemoved(2, 3) and then onItemRangeUpdated(0, 2). No first-added or last-removed
     * callback is sent.
     */
    fun replaceList(src: Collection<T>, flag: Int = 0) {
        val oldSize = size
        val newSize = src.size
        synchronized(itemLock) {
            super.clear()
            super.addAll(src)
        }
        when {
            oldSize < newSize -> {
                notifyListeners {
                    onItemsInserted(oldSize, newSize - oldSize)
                    onItemRangeUpdated(0, oldSize, flag)
                }
            }
            oldSize > newSize -> {
                notifyListeners {
                    onItemsRemoved(newSize, oldSize - newSize)
                    onItemRangeUpdated(0, newSize, flag)
                }
            }
            else -> {
                notifyListeners { onItemRangeUpdated(0, newSize, flag) }
            }
        }
    }

    fun updateItemRange(index: Int, count: Int, flag: Int) {
        notifyListeners { onItemRangeUpdated(index, count, flag) }
    }

    fun addListener(listener: NotifyListener) {
        synchronized(listenerLock) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: NotifyListener) {
        synchronized(listenerLock) {
            listeners.remove(listener)
        }
    }

    /**
     * Both checks read the set without taking listenerLock.
     */
    fun hasListeners(): Boolean = listeners.isNotEmpty()
    fun hasListener(listener: NotifyListener) = listeners.contains(listener)
}
