// Stand-in for the contrarywind wheel picker (com.contrarywind), which no registry here serves: the items of a wheel.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
