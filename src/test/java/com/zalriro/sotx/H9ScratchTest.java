package com.zalriro.sotx;

import com.zalriro.sotx.stubs.TestSupport;
import com.zalriro.sotx.stubs.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class H9ScratchTest {
    @Test
    public void signIn() throws Exception {
        BackendServer server = TestSupport.startServer();
        System.out.println("id=" + TestSupport.signIn(server, "13800000009"));
        server.stop();
    }
}
