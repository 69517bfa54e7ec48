// Working replacement for Android-PickerView's wheel adapter (the library is not served here):
// the item count, the item at an index (shown as String.valueOf(item)) and an item's index.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
