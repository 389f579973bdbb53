/*
 * Checks JsonUtils with AuthToken. Parsing fills the token's fields, copy returns a distinct
 * object with the same values, and malformed or empty input gives null instead of throwing.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import account.model.AuthToken;

@RunWith(RobolectricTestRunner.class)
public class JsonUtilsTest {

    @Test
    public void parsesAndCopiesTokens() {
        AuthToken token = JsonUtils.parseJson(
                "{\"accessToken\":\"a1\",\"refreshToken\":\"r1\",\"expirationTime\":60}", AuthToken.class);
        assertEquals("a1", token.getAccessToken());
        assertEquals(60, token.getExpirationTime());

        AuthToken copy = JsonUtils.copy(token, AuthToken.class);
        // assertNotSame checks identity only. The refresh token read next shows that the copy kept
        // the field values.
        assertNotSame(token, copy);
        assertEquals("r1", copy.getRefreshToken());
    }

    @Test
    public void malformedOrEmptyJsonGivesNull() {
        assertNull(JsonUtils.parseJson("{not json", AuthToken.class));
        assertNull(JsonUtils.parseJson("", AuthToken.class));
    }
}
