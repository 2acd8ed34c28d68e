package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import localserver.StubServer;
import okhttp3.Call;

@RunWith(RobolectricTestRunner.class)
public class RemoteListRepositoryTest {
    private static final String CHILD_PATH = "/www.api-server.example/app/Lucky401/queryListByParentId";
    private StubServer server;
    private String result;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private final RemoteListRepository.RemoteListCallback callback = new RemoteListRepository.RemoteListCallback() {
        @Override
        public void onSuccess() {
            result = "success";
        }

        @Override
        public void onFailure(Call call, Exception e, int id) {
            result = "failure";
        }
    };

    /** Answers arrive from OkHttp's thread on the main looper. */
    private void await() throws InterruptedException {
        // 250 rounds of 20 ms give up to about 5 s; the loop stops as soon as a result is set.
        for (int i = 0; i < 250 && result == null; i++) {
            Thread.sleep(20);
            // The sleep lets OkHttp's thread post its answer, and the idle then runs it on the
            // main looper.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void loadsCategoriesThenTaskPages() throws Exception {
        // The repository is shared, so state from each fetch carries into the next call below.
        RemoteListRepository repository = RemoteListRepository.getInstance();
        repository.fetchParentList("1", callback);
        await();
        assertEquals("success", result);
        assertEquals(11L, repository.getOneList().get(0).getChildId());
        assertFalse(repository.hasNextPageOne());

        // Clears the result so the next await waits for the new answer rather than ending on the
        // old one.
        result = null;
        repository.fetchChildList("1", "11", callback);
        await();
        assertTrue(repository.isFirstPageTwo());
        assertTrue(repository.hasNextPageTwo());
        assertEquals(6, repository.getTwoList().size());

        result = null;
        // Asks for page 2 of the same parent, which must be the last page.
        repository.fetchChildList("2", "11", callback);
        await();
        assertEquals(2, repository.getCurrentPage());
        assertFalse(repository.hasNextPageTwo());
        assertFalse(repository.getTwoList().isEmpty());
        assertTrue(AppSettings.dataLoaded);
        // Child lists are fetched with POST.
        assertTrue(server.requests().contains("POST " + CHILD_PATH));
    }

    @Test
    public void serverErrorReachesOnFailureAndKeepsTheList() throws Exception {
        RemoteListRepository repository = RemoteListRepository.getInstance();
        // Starts from a null list so the check below shows that a failure leaves it as it was.
        repository.setTwoList(null);
        server.respond(CHILD_PATH, 500, "");
        repository.fetchChildList("1", "11", callback);
        await();
        assertEquals("failure", result);
        // A failed request must not replace the list.
        assertEquals(null, repository.getTwoList());
    }
}
