/*
 * Computes list differences by linear scans with equals, in O(n*m) time, keeping the order and
 * duplicates of the scanned list.
 */
package os.imlive.main.util;

import java.util.ArrayList;
import java.util.List;

public class ListUtil {

    /*
     返回原始列表中在新列表里不存在的元素
     * */
    public static <E> List<E> getAddedList(List<E> originalList, List<E> newList) {
        // originalList must be non-null. For example, original [a,b,c] and new [b] gives [a,c].
        List<E> addList = new ArrayList<E>();
        for (int i = 0; i < originalList.size(); i++) {
            //原始列表，在新列表中不存在，是过期的
            if (listContain(newList, originalList.get(i))) {
                addList.add(originalList.get(i));
            }
        }
        return addList;
    }

    /*
     返回新列表中在原始列表里不存在的元素
     * */
    public static <E> List<E> getReducedList(List<E> originalList, List<E> newList) {
        List<E> reducedList = new ArrayList<E>();
        for (int i = 0; i < newList.size(); i++) {
            if (listContain(originalList, newList.get(i))) {
                reducedList.add(newList.get(i));
            }
        }
        return reducedList;
    }

    /**
     * Returns true when comparison is not found in the list, and also when the list is null or
     * empty or comparison is null, so null elements always count as missing.
     */
    private static <E> boolean listContain(List<E> list, E comparison) {
        if (list == null || comparison == null) {
            return true;
        }
        if (list.isEmpty()) {
            return true;
        }
        for (E item : list) {
            if (comparison.equals(item)) {
                return false;
            }
        }
        return true;
    }

}
