package listener

/**
 * Click on an item of a list, with the item's model.
 */
interface ItemClickListener<T> {

    fun onItemClick(model: T)

    fun onItemClicked(model: T) = onItemClick(model)
}
