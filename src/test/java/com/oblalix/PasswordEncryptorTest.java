/*
 * Pins both PasswordEncryptor modes: the one-argument encrypt gives a 32-character lowercase hex
 * MD5 digest, and the keyed encrypt and decrypt pair round-trips a cached value.
 */
package com.oblalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.oblalix.util.crypto.PasswordEncryptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PasswordEncryptorTest {

    @Test
    public void passwordIsSentAsItsMd5Hex() {
        assertEquals("e14fcd72fc01736928c70c08a0328de5", PasswordEncryptor.encrypt("123456"));
    }

    @Test
    public void cachedValueIsEncryptedAndDecryptsWithItsKeyOnly() throws Exception {
        String sealed = PasswordEncryptor.encrypt("u42", "user");
        assertNotEquals("u42", sealed);
        assertEquals("u42", PasswordEncryptor.decrypt(sealed, "user"));
        // A wrong key does not throw; decrypt returns its input unchanged, as it also does for
        // text that was never sealed.
        assertEquals(sealed, PasswordEncryptor.decrypt(sealed, "other"));
        assertEquals("u42", PasswordEncryptor.decrypt("u42", "user"));
    }
}
