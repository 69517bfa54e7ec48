// Working replacement for Android-PickerView's wheel selection callback (the library is not served
// here): told the new index when the user moves the wheel to another item.
package com.contrarywind.listener;

public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
