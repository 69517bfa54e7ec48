/*
 * Provides structural equality and in-place list updates for RecyclerView adapters. isEqual
 * recurses through fields, and the array and ArrayList comparators call back into it for each
 * element. mergeList and replacePartList use it to skip positions that are already equal. They
 * send notifyItemChanged only for differing positions, and ranged insert and remove notifications
 * for growth and shrinkage. test() builds two nearly equal sample beans and logs the result.
 */
package com.lanvevio.base.livedata;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class DataCompareUtil {

    interface Comparetor<T> {
        boolean compare(T o1, T o2);
    }


    /**
     * Unequal sizes fail at once. Otherwise the elements are compared pairwise in order, so the
     * same items in another order are unequal.
     */
    static class ArrayListComparetor implements Comparetor<ArrayList> {

        @Override
        public boolean compare(ArrayList o1, ArrayList o2) {
            int size = o1.size();
            if (size != o2.size()) {
                return false;
            }
            for (int i = 0; i < size; i++) {
                if (!DataCompareUtil.isEqual(o1.get(i), o2.get(i))) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Uses reflection so it works for primitive and object arrays alike. For primitive arrays,
     * Array.get boxes each element into a java.lang wrapper, which isEqual then compares with
     * equals().
     */
    static class ArrayComparetor implements Comparetor<Object> {
        @Override
        public boolean compare(Object o1, Object o2) {
            int size = Array.getLength(o1);
            int size2 = Array.getLength(o2);
            if (size != size2) {
                return false;
            }
            for (int i = 0; i < size; i++) {
                if (!DataCompareUtil.isEqual(Array.get(o1, i), Array.get(o2, i))) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Structural equality. Null equals only null, and differing runtime classes are unequal.
     * java.lang types use equals(), and arrays and ArrayLists compare element by element. Anything
     * else is compared field by field through every superclass, including private fields; static
     * fields belong to the class, not the object, and are skipped. Object graphs must be acyclic,
     * or the recursion never ends.
     */
    public static boolean isEqual(Object first, Object second) {
        // Stays true when no instance field differs, so objects whose classes declare no instance
        // fields compare equal.
        boolean result = true;
        if (first == null) {
            return (second == null);
        }
        if (second == null) {
            return false;
        }
        Class<?> c = first.getClass();
        Class<?> c2 = second.getClass();
        if (!c.equals(c2)) {
            return false;
        }
        if (c.isPrimitive() || c.getName().startsWith("java.lang.")) {
            return first.equals(second);
        }
        if (c.isArray()) {
            return new ArrayComparetor().compare(first, second);
        }
        // Only ArrayList gets element-wise comparison; any other collection class falls through to
        // the field-by-field walk.
        if (first instanceof ArrayList) {
            return new ArrayListComparetor().compare((ArrayList) first, (ArrayList) second);
        }
        try {
            while (c != Object.class) {
                Field[] fields = c.getDeclaredFields();
                for (Field f : fields) {
                    if (Modifier.isStatic(f.getModifiers())) {
                        continue;
                    }
                    f.setAccessible(true);
                    result = isEqual(f.get(first), f.get(second));
                    if (!result) {
                        return false;
                    }
                }
                // 一层层查找父类中的属性 , getSuperclass 一层一层追踪父类结构
                c = c.getSuperclass();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any reflection failure, such as setAccessible being refused, makes the objects count
            // as unequal.
            result = false;
        }
        return result;
    }

    /**
     * 通用刷新数据，按照数据位置下标
     */
    public static <T> void mergeList(List<Object> oldList, List<T> newList, RecyclerView.Adapter adapter) {
        // Updates oldList in place, index by index, notifying each changed, inserted and removed
        // item. For example, old 3 and new 5 appends items 3 and 4; old 5 and new 3 removes items 4
        // and 3.
        int oldListSize = oldList.size();
        int newListSize = newList.size();
        // adapter is dereferenced without a null check here, unlike in replacePartList.
        if (oldListSize <= newListSize) {
            // 替换与新数据重叠位置的数据
            for (int i = 0; i < oldListSize; i++) {
                if (!isEqual(oldList.get(i), newList.get(i))) {
                    oldList.set(i, newList.get(i));
                    adapter.notifyItemChanged(i);
                }
            }
            // 把新数据除了跟旧数据位置重叠部分的数据添加进oldList
            int needToAddSize = newList.size() - oldListSize;
            if (needToAddSize > 0) {
                // Inserts at oldListSize, which is the end of oldList, so this is an append of the
                // new tail in one ranged notification.
                oldList.addAll(oldListSize, newList.subList(oldListSize, newList.size()));
                adapter.notifyItemRangeInserted(oldListSize, needToAddSize);
            }
        } else {
            // 替换与新数据重叠位置的数据
            for (int i = 0; i < newListSize; i++) {
                if (!isEqual(oldList.get(i), newList.get(i))) {
                    oldList.set(i, newList.get(i));
                    adapter.notifyItemChanged(i);
                }
            }
            // 把旧数据多余部分移除
            int needRemoveSize = oldList.size() - newList.size();
            if (needRemoveSize > 0) {
                // Removes from the highest index down, so each removal leaves the positions still
                // to be removed unchanged.
                for (int i = needRemoveSize - 1; i >= 0; i--) {
                    oldList.remove(newListSize + i);
                }
                adapter.notifyItemRangeRemoved(newListSize, needRemoveSize);
            }
        }
    }

    /**
     * 刷新数据，支持局部刷新
     * @param oldStart 替换数据开始索引
     * @param newStart 取出新数据替换旧数据的开始索引
     * @param size  替换的数据长度
     * @param doRemoveOldListExcessData 如果旧数据尾部还有多余的数据是否移除
     */
    public static <T> void replacePartList(List<Object> oldList, int oldStart, List<T> newList, int newStart, int size, RecyclerView.Adapter adapter, boolean doRemoveOldListExcessData) {
        // 替换部分数据
        int i = 0;
        // Stops early once the old list runs out. For example, with an old size of 4, oldStart 2
        // and size 5, positions 2 and 3 are compared, and the loop breaks at i 2, where o is 4.
        for (; i < size; i++) {
            int o = oldStart + i;
            int n = newStart + i;
            if(o >= oldList.size()){
                break;
            }
            if (!isEqual(oldList.get(o), newList.get(n))) {
                oldList.set(o, newList.get(n));
                if (adapter != null) {
                    adapter.notifyItemChanged(o);
                }
            }
        }
        // Continuing that example, new items newStart+2 to newStart+4 are appended, and 3
        // insertions are notified starting at position 4.
        if (i < size) {
            // 如果当前替换数据长度超过旧数据的尾部范围，那么需要把新数据剩余部分添加进旧数据
            int start = oldList.size();
            int addSize = size - i;
            for (; i < size; i++) {
                oldList.add(newList.get(newStart + i));
            }
            if (adapter != null) {
                adapter.notifyItemRangeInserted(start, addSize);
            }
        } else {
            if (doRemoveOldListExcessData) {
                // 如果旧数据尾部还有多余的数据，移除多余部分
                int start = oldStart + size;
                int removeSize = oldList.size() - start;
                if (removeSize > 0) {
                    for (int j = oldList.size() - 1; j >= start; j--) {
                        oldList.remove(j);
                    }
                    if (adapter != null) {
                        adapter.notifyItemRangeRemoved(start, removeSize);
                    }
                }
            }
        }
    }

    /**
     * The beans match except for strList, which holds "123" in one and "1231" in the other, so the
     * log shows issame = false. The null slots at 1 and 2 of both bean3 arrays compare equal.
     */
    public static void test(){
        Bean1 bean1 = new Bean1();
        bean1.str3 ="str3";
        bean1.bean2 = new Bean1.Bean2();
        bean1.bean2.str1 ="str1";
        bean1.bean3 = new Bean1.Bean2[3];
        bean1.bean3[0] = new Bean1.Bean2();
        bean1.bean3[0].str1 ="strxx";
        bean1.strList.add("123");

        Bean1 bean2 = new Bean1();
        bean2.str3 ="str3";
        bean2.bean2 = new Bean1.Bean2();
        bean2.bean2.str1 ="str1";
        bean2.bean3 = new Bean1.Bean2[3];
        bean2.bean3[0] = new Bean1.Bean2();
        bean2.bean3[0].str1 ="strxx";
        bean2.strList.add("1231");

        boolean issame = DataCompareUtil.isEqual(bean1, bean2);
        Log.v("DataCompareUtil", "issame = "+issame);
    }

    static  class  Bean1{
        public String str3;
        public String  str4;
        List<String> strList = new ArrayList<>();

       static class  Bean2{
            public String str1;
            public String  str2;
        }

        Bean2 bean2;
        Bean2[] bean3;
    }

}
