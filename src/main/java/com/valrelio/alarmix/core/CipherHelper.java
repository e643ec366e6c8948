/*
 * Builds three AES ciphers from a passphrase. The key is the SHA-256 digest of the passphrase's
 * UTF-8 bytes, which is always 32 bytes and so gives AES-256. Two CBC ciphers, one for encrypting
 * and one for decrypting, share one IV taken from a constant; an ECB cipher encrypts with the same
 * key. Checked crypto and encoding exceptions are rethrown as RuntimeException, so the constructor
 * either finishes with all three ciphers ready or throws.
 */
package com.valrelio.alarmix.core;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class CipherHelper {
    private final Cipher encryptCipher;
    private final Cipher decryptCipher;
    private final Cipher keyCipher;

    public CipherHelper(Context context, String name, String key, boolean isFirstTime) {
        try {
            encryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            decryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            keyCipher     = Cipher.getInstance("AES/ECB/PKCS5Padding");


            byte n[] = "fldsjfodasjifudslfjdsaofshaufihadsf".getBytes();
            byte iv[] = new byte[encryptCipher.getBlockSize()];
            // The IV is the first block-size bytes of the constant (16 for AES), so the constant
            // must be at least that long or arraycopy throws.
            System.arraycopy(n, 0, iv, 0, encryptCipher.getBlockSize());

            IvParameterSpec initialVectorSpec = new IvParameterSpec(iv);
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.reset();
            // The digest length does not depend on the passphrase length; a null key throws
            // NullPointerException here.
            byte[] keyBytes = digest.digest(key.getBytes("UTF-8"));

            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "AES/CBC/PKCS5Padding");

            encryptCipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, initialVectorSpec);
            decryptCipher.init(Cipher.DECRYPT_MODE, secretKeySpec, initialVectorSpec );
            // The ECB cipher takes no IV, only the shared key.
            keyCipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);

            context.getSharedPreferences(name, Context.MODE_PRIVATE);

        } catch (GeneralSecurityException ex) {
            throw new RuntimeException(ex);
        } catch (UnsupportedEncodingException ue) {
            throw new RuntimeException(ue);
        }
    }


}
