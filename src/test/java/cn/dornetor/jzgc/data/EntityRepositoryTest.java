/*
 * Follows where the owner comes from. The first load after start asks the server and writes an
 * owner file. A new repository, built on the local source and a server that must not be asked,
 * reads that file. Once loaded, the same object is returned from memory even after the file is
 * deleted.
 */
package cn.dornetor.jzgc.data;

import cn.dornetor.jzgc.AppContext;
import cn.dornetor.jzgc.AppTest;
import cn.dornetor.jzgc.TestAppContext;
import cn.dornetor.jzgc.data.source.EntityDataSource;
import cn.dornetor.jzgc.data.source.EntityRepository;
import cn.dornetor.jzgc.data.source.local.EntityLocalDataSource;
import cn.dornetor.jzgc.entity.Member;
import cn.dornetor.jzgc.entity.User;

import org.junit.Test;

import java.io.File;

import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class EntityRepositoryTest extends AppTest {

    /** A server that must not be asked. */
    private static final EntityDataSource NO_SERVER = new EntityDataSource() {
        @Override
        public Observable<User> getOwner() {
            return Observable.error(new AssertionError("the server was asked"));
        }

        @Override
        public void saveOwner(User user) {
        }
    };

    @Test
    public void ownerComesFromTheServerThenTheFileThenMemory() {
        AppContext app = AppContext.getInstance();
        waitUntil(() -> app.getLoginMember() != null);
        assertEquals("13800000001", app.getLoginMember().getMobile());
        assertEquals("JZ0001", app.getDefaultMemberVehicle().getVehicleSn());
        File file = new File(app.getFilesDir(), "owner");
        assertTrue(file.exists());

        // a second start reads the file and does not ask the server
        TestAppContext.resetRepository();
        EntityRepository repository = EntityRepository.getInstance(new EntityLocalDataSource(app), NO_SERVER);
        User owner = repository.getOwner().toBlocking().single();
        assertEquals("13800000001", owner.getMobile());
        // Two vehicles from the file match the server's data seen at start.
        assertEquals(2, ((Member) owner).getMemberVehicles().size());

        // then memory, even without the file
        assertTrue(file.delete());
        // assertSame proves the very object is returned, so it came from memory and not from a new
        // read.
        assertSame(owner, repository.getOwner().toBlocking().single());
    }
}
