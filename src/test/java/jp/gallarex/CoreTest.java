package jp.gallarex;

import org.junit.Test;

import jp.gallarex.Base.ApplicationBaseContext;
import jp.gallarex.utils.DeviceInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class CoreTest extends AppTest {

    @Test
    public void applicationStarts() {
        assertNotNull(ApplicationBaseContext.getAppContext());
    }

    @Test
    public void loginSavesTheSession() {
        login("hogosha", "hogosha1234");
        assertEquals("GUARDIAN", DeviceInfo.getUserType());
        assertFalse(DeviceInfo.getUserToken().isEmpty());
        assertEquals("1", DeviceInfo.getChildId());
    }
}
