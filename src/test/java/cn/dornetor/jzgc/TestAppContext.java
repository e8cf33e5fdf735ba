package cn.dornetor.jzgc;

import cn.dornetor.jzgc.data.source.EntityRepository;

import java.lang.reflect.Field;

/**
 * The app as each test starts it: a new process, so the repository singleton starts empty.
 */
public class TestAppContext extends AppContext {
    @Override
    public void onCreate() {
        resetRepository();
        super.onCreate();
    }

    public static void resetRepository() {
        try {
            Field instance = EntityRepository.class.getDeclaredField("INSTANCE");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
