/*
 * Checks that AesCipher's hex output decrypts with a plain JDK AES/CBC/NoPadding cipher made from
 * the getSKey and getIv entries of stubs/keys.properties. It also checks that AesCipher's own
 * decryption returns the same padded text and that empty input gives empty output both ways.
 */
package com.mobile.legend.wallpaper.hdnew;

import static org.junit.Assert.assertEquals;

import java.io.FileInputStream;
import java.util.HexFormat;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AesCipherTest {

    @Test
    public void roundTripsWithTheKeyLibrarysKeyAndIvAndGivesEmptyForEmpty() throws Exception {
        AesCipher cipher = new AesCipher();
        String hex = cipher.encryptToHex("{\"data_type\":\"featured\"}");
        Properties keys = new Properties();
        keys.load(new FileInputStream("stubs/keys.properties"));
        Cipher expected = Cipher.getInstance("AES/CBC/NoPadding");
        expected.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keys.getProperty("getSKey").getBytes(), "AES"),
                new IvParameterSpec(keys.getProperty("getIv").getBytes()));
        // The 24-character JSON is padded with eight spaces to 32 characters, two 16-byte AES
        // blocks, because NoPadding needs whole blocks. decryptToString keeps those spaces.
        String padded = "{\"data_type\":\"featured\"}        ";
        assertEquals(padded, new String(expected.doFinal(HexFormat.of().parseHex(hex))));
        assertEquals(padded, cipher.decryptToString(hex));
        assertEquals("", cipher.encryptToHex(""));
        assertEquals("", cipher.decryptToString(""));
    }
}
