package app.media.check;

public class ObjectUtil {

    /**
     * 所有都不为null返回 true。
     * @param objs: 如果 objs 为 null，返回false。
     */
    public static boolean allNotNull(Object... objs){
        // With no arguments the array is empty, so allNotNull() is true and hasNull() is false.
        return !hasNull(objs);
    }

    /**
     * 有任何一个为 null 则返回 true。
     * @param objs: 如果objs 为 null，返回true。
     */
    public static boolean hasNull(Object... objs){
        if(objs == null){
            return true;
        }
        for (Object obj : objs) {
            if(obj == null){
                return true;
            }
        }
        return false;
    }
}
