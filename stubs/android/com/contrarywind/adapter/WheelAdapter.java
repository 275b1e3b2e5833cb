/* Stand-in for wheelview (com.contrarywind, not served by any registry): only the members this app calls. */
package com.contrarywind.adapter;

/** The items of a WheelView. */
public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(Object o);
}
