/*
 * Keeps an adapter's backing list and answers RecyclerView's questions about it: item count, item
 * lookup, view type and item id. Callers push new data through updateItems. That call either
 * refills the list and signals a full refresh, or, when isDiffEnabled is true, diffs the old list
 * against a copy of the new one with DiffUtil and dispatches only the changes. setItems replaces
 * the list object itself, so the adapter then shares and mutates the caller's list. Subclasses may
 * override the type getters, isDiffEnabled and areContentsEqual.
 */
package com.jalronor.tikfans.base

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdapter<M, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    @JvmField
    var itemType = 0

    @JvmField
    var diffEnabled = false

    @JvmField
    val placeholderType = -1
    private var items: MutableList<M> = ArrayList()
    open fun getPlaceholderType(): Int {
        return placeholderType
    }

    open fun getItemType(): Int {
        return itemType
    }

    open val isDiffEnabled: Boolean
        get() = diffEnabled

    fun getItem(position: Int): M? {
        // Out-of-range positions give null instead of throwing, and getItemViewType then reports
        // the placeholder type.
        return if (position >= 0 && position < itemCount) items[position] else null
    }

    fun getItems(): List<M> {
        return items
    }

    fun applyDiffResult(
            oldList: List<M>,
            newList: List<M>,
            onUpdate: () -> Unit
    ) {
        val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int {
                return oldList.size
            }

            override fun getNewListSize(): Int {
                return newList.size
            }

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldItem = oldList[oldItemPosition]
                val newItem = newList[newItemPosition]
                // Item identity is decided by the overridable areContentsEqual, which is plain
                // equality by default.
                return areContentsEqual(oldItem, newItem)
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldItem = oldList[oldItemPosition]
                val newItem = newList[newItemPosition]
                return oldItem?.equals(newItem) ?: false
            }
        })
        // The backing list is refilled after the diff has been computed from the snapshots but
        // before the updates are dispatched. That way the counts RecyclerView reads during the
        // notifications already match the new data.
        onUpdate()
        result.dispatchUpdatesTo(this)
    }

    fun setItems(items: MutableList<M>) {
        this.items = items
    }

    fun updateItems(list: ArrayList<M>?) {
        if (isDiffEnabled) {
            if (list != null) {
                val oldList: List<M> = items
                // Copy taken so the diff reads a snapshot separate from items, and items is refilled
                // from it even when list is items itself.
                val newList: List<M> = ArrayList<M>(list)
                applyDiffResult(oldList, newList) {
                    items.clear()
                    items.addAll(newList)
                }
            } else {
                items.clear()
                notifyDataSetChanged()
            }
        } else {
            // Copied first: list may be items itself, the list given to setItems.
            val newList = list?.let { ArrayList<M>(it) }
            items.clear()
            if (newList != null) {
                items.addAll(newList)
            }
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        val item = getItem(position)
        // The id comes from the item's hash code, and a missing item gets the current time in
        // milliseconds.
        return item?.hashCode()?.toLong() ?: System.currentTimeMillis()
    }

    override fun getItemViewType(position: Int): Int {
        val type = if (getItem(position) == null) getPlaceholderType() else getItemType()
        return type
    }

    open fun areContentsEqual(oldItem: M, newItem: M): Boolean {
        return oldItem == newItem
    }
}
