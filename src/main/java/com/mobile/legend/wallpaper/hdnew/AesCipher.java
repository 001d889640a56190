/*
 * AES in CBC mode without padding, using the key and IV strings that ClassFunction reads from
 * native code. encrypt space-pads the text to whole 16-byte blocks and encryptToHex turns the
 * result into lowercase hex; decrypt and decryptToString reverse that from a hex string. The
 * wrapper methods turn any failure into an empty string, while encrypt and decrypt throw an
 * Exception whose message starts with [encrypt] or [decrypt]. The one Cipher is re-initialised on
 * every call, so an instance should not be shared between threads.
 */
package com.mobile.legend.wallpaper.hdnew;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    private Cipher cipher;
    private IvParameterSpec ivSpec;
    private SecretKeySpec keySpec;
    /**
     * Field initialisers run before the constructor body, so both strings are set when the specs
     * below are built.
     */
    private String iv = ClassFunction.getIv();
    private String secretKey = ClassFunction.getSKey();

    public AesCipher() {
        try {
            this.cipher = Cipher.getInstance("AES/CBC/NoPadding");
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
        }
        // getBytes uses the platform charset; AES needs a 16-byte IV and a 16, 24 or 32-byte key,
        // otherwise init throws and the wrappers return "".
        this.ivSpec = new IvParameterSpec(this.iv.getBytes());
        this.keySpec = new SecretKeySpec(this.secretKey.getBytes(), "AES");
    }

    public String encryptToHex(String text) {
        try {
            return toHex(encrypt(text));
        } catch (Exception e) {
            return "";
        }
    }

    public String decryptToString(String code) {
        try {
            return new String(decrypt(code));
        } catch (Exception e) {
            return "";
        }
    }

    public byte[] encrypt(String text) throws Exception {
        if (text == null || text.length() == 0) {
            throw new Exception("Empty string");
        }
        try {
            this.cipher.init(Cipher.ENCRYPT_MODE, this.keySpec, this.ivSpec);
            return this.cipher.doFinal(pad(text).getBytes());
        } catch (Exception e) {
            throw new Exception("[encrypt] " + e.getMessage());
        }
    }

    public byte[] decrypt(String code) throws Exception {
        if (code == null || code.length() == 0) {
            throw new Exception("Empty string");
        }
        try {
            this.cipher.init(Cipher.DECRYPT_MODE, this.keySpec, this.ivSpec);
            return this.cipher.doFinal(fromHex(code));
        } catch (Exception e) {
            throw new Exception("[decrypt] " + e.getMessage());
        }
    }

    // Pads with spaces to a multiple of 16 bytes, since the cipher uses no padding
    private static String pad(String text) {
        // Adds between 1 and 16 spaces, never zero: 5 bytes get 11, while exactly 16 bytes get a
        // whole extra block of 16. decryptToString keeps these spaces in its result.
        int padding = 16 - (text.getBytes().length % 16);
        for (int i = 0; i < padding; i++) {
            text = text + " ";
        }
        return text;
    }

    public static String toHex(byte[] buf) {
        if (buf == null) {
            return null;
        }
        String result = "";
        for (byte b : buf) {
            // Bytes below 16 get a leading zero so each byte is exactly two digits, e.g. 0x0a
            // gives "0a", which keeps fromHex's two-character steps aligned.
            if ((b & 255) < 16) {
                result = result + "0" + Integer.toHexString(b & 255);
            } else {
                result = result + Integer.toHexString(b & 255);
            }
        }
        return result;
    }

    public static byte[] fromHex(String hex) {
        if (hex == null || hex.length() < 2) {
            return null;
        }
        // An odd final character is dropped and a non-hex pair throws NumberFormatException; input
        // shorter than 2 gives null, which decrypt's doFinal rejects as a [decrypt] failure.
        int len = hex.length() / 2;
        byte[] buffer = new byte[len];
        for (int i = 0; i < len; i++) {
            buffer[i] = (byte) Integer.parseInt(hex.substring(i * 2, (i * 2) + 2), 16);
        }
        return buffer;
    }
}
